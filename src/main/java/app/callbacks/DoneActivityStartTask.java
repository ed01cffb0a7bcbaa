/*
 * Starts the done screen's animation chain: the number and time animations begin together, and
 * step one is posted one second later.
 */
package app.callbacks;

import android.os.Handler;

import com.zaldanor.dailytodo.HUAWEI.afs.DoneActivity;

public class DoneActivityStartTask implements Runnable {

    public final DoneActivity activity;

    public DoneActivityStartTask(DoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DoneActivity.animateNumber(activity);
        DoneActivity.animateTime(activity);
        // A plain Handler() binds to the calling thread's looper, so run must execute on a looper
        // thread such as the main thread.
        new Handler().postDelayed(new DoneDelayedStepOne(this), 1000);
    }
}
