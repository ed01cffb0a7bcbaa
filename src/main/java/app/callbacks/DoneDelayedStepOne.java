/*
 * Second stage of the done screen's chain: runs the number-add animation, reaching the activity
 * through the start task, then posts step two 50 ms later.
 */
package app.callbacks;

import android.os.Handler;

import com.zaldanor.dailytodo.HUAWEI.afs.DoneActivity;

public class DoneDelayedStepOne implements Runnable {

    public final DoneActivityStartTask doneStep;
    public DoneDelayedStepOne(DoneActivityStartTask doneStep) {
        this.doneStep = doneStep;
    }

    @Override
    public void run() {
        DoneActivity.animateNumberAdd(doneStep.activity);
        new Handler().postDelayed(new DoneDelayedStepTwo(this), 50);
    }
}
