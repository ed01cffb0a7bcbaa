/*
 * One step of a typing effect on the about screen. While the counter is below 11, it shows the
 * frame at that index in the app-name view, advances the counter and schedules the next step
 * through startTyping; at 11 it hands off to startIntro.
 */
package app.callbacks;

import com.zaldanor.dailytodo.HUAWEI.afs.AboutActivity;

public class TextTickerRunnable implements Runnable {
    public final AboutActivity activity;

    public TextTickerRunnable(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Because of this bound, the frames array must hold at least 11 entries, indices 0 to 10.
        if (AboutActivity.getCounter(activity) < 11) {
            AboutActivity.getAppName(activity).setText(
                    AboutActivity.getFrames(activity)[AboutActivity.getCounter(activity)]);
            AboutActivity.incrementCounter(activity);
            AboutActivity.startTyping(activity);
        } else {
            AboutActivity.startIntro(activity);
        }
    }
}
