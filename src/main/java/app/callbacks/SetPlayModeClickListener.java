package app.callbacks;

import android.view.View;

import com.zaldanor.dailytodo.HUAWEI.afs.SmallActivity;

public class SetPlayModeClickListener implements View.OnClickListener {

    public final SmallActivity activity;
    public SetPlayModeClickListener(SmallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Starts the timer, then sets playing to 1, undoing the 0 the stop listener stores.
        SmallActivity.startTimer(activity);
        SmallActivity.getSettings(activity).setAutoStart(1);
    }
}
