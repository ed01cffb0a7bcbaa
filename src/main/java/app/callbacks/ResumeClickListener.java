/*
 * Resume button of the timer screen; it sends no broadcast itself and leaves restarting to
 * SmallActivity.startTimer, storing the autoStart flag only after that call returns.
 */
package app.callbacks;

import android.view.View;

import com.zaldanor.dailytodo.HUAWEI.afs.SmallActivity;

public class ResumeClickListener implements View.OnClickListener {

    public final SmallActivity activity;
    public ResumeClickListener(SmallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Starts the timer, then sets playing to 1, undoing the 0 the pause listener stores.
        SmallActivity.startTimer(activity);
        SmallActivity.getSettings(activity).setAutoStart(1);
    }
}
