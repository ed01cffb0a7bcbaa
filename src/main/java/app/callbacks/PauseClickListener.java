/*
 * Pause button of the timer screen. One click sends command 2 over the activity's service intent,
 * switches to the paused layout, applies state 3, and stores autoStart 0; ResumeClickListener
 * later stores 1 back.
 */
package app.callbacks;

import android.view.View;

import com.zaldanor.dailytodo.HUAWEI.afs.SmallActivity;

public class PauseClickListener implements View.OnClickListener {

    public final SmallActivity activity;

    public PauseClickListener(SmallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The service intent is shared, so this replaces its previous command before the
        // broadcast.
        SmallActivity.getServiceIntent(activity).putExtra("command", 2);
        activity.sendBroadcast(SmallActivity.getServiceIntent(activity));
        SmallActivity.showPausedLayout(activity);
        SmallActivity.applyState(activity, 3);
        // Playing is cleared only after the paused layout and state 3.
        SmallActivity.getSettings(activity).setAutoStart(0);
    }
}
