/*
 * Save button of the timer screen, with two paths chosen by isSmall. A small timer is stopped in
 * place: command 3 follows the shared command 8, the display is reset to the full total, and state
 * 1 is applied and stored. Otherwise the session is recorded with minutes chosen by isInfinite,
 * the time text animates, sound 1 plays, and StartDoneActivityTask runs after a delay.
 */
package app.callbacks;

import android.os.Handler;
import android.util.TypedValue;
import android.view.View;

import com.zaldanor.dailytodo.HUAWEI.afs.SmallActivity;

public class SaveSessionClickListener implements View.OnClickListener {

    public final SmallActivity activity;

    public SaveSessionClickListener(SmallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clears every notification and broadcasts command 8 before either branch runs.
        SmallActivity.getNotificationManager(activity).cancelAll();
        SmallActivity.getServiceIntent(activity).putExtra("command", 8);
        activity.sendBroadcast(SmallActivity.getServiceIntent(activity));
        if (SmallActivity.isSmall(activity)) {
            // Reusing the intent overwrites command 8 with 3 for this second broadcast.
            SmallActivity.getServiceIntent(activity).putExtra("command", 3);
            activity.sendBroadcast(SmallActivity.getServiceIntent(activity));
            // Same rule as the stop button: totals above 5999000 ms (99:59) get 60 dip, else 70.
            if (SmallActivity.getTotalMillis(activity) > 5999000L) {
                SmallActivity.getTimeText(activity).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60);
            } else {
                SmallActivity.getTimeText(activity).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 70);
            }
            SmallActivity.getTimeText(activity).setText(SmallActivity.getFormatter(activity).format(SmallActivity.getTotalMillis(activity)));
            SmallActivity.applyState(activity, 1);
            SmallActivity.getSettings(activity).setStatus(1);
        } else {
            // The save button is rebound before the session is recorded, for the 600 ms before the
            // done screen.
            SmallActivity.getSaveButton(activity).setOnClickListener(activity.new DisabledClickListener());
            // Count-up mode records the stored elapsed minutes; other modes the set minutes.
            if (SmallActivity.isInfinite(activity)) {
                SmallActivity.setSessionMinutes(activity, SmallActivity.getSettings(activity).getMinuteTime());
            } else {
                SmallActivity.setSessionMinutes(activity, SmallActivity.getTimeMinutes(activity));
            }
            // Status 1 is stored before recordSession and the animation, and in this branch no
            // state is applied on screen.
            SmallActivity.getSettings(activity).setStatus(1);
            SmallActivity.recordSession(activity);
            SmallActivity.animateTimeText(activity);
            // Sound 1 plays right away; the StartDoneActivityTask posted next holds this listener
            // and runs on a Handler built on the calling thread's looper, the main thread for a
            // click.
            SmallActivity.getSoundPlayer(activity).play(1);
            // 600 ms gives the time-text animation room before the done screen opens.
            new Handler().postDelayed(new StartDoneActivityTask(this), 600);
        }
    }
}
