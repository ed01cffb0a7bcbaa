/*
 * Third stage of the chain: runs the time-add animation and hands off to FinishActivityTask 1800
 * ms later, so the screen closes about 1000 + 50 + 1800 = 2850 ms after the chain begins.
 */
package app.callbacks;

import android.os.Handler;

import com.zaldanor.dailytodo.HUAWEI.afs.DoneActivity;

public class DoneDelayedStepTwo implements Runnable {

    public final DoneDelayedStepOne doneStep;
    public DoneDelayedStepTwo(DoneDelayedStepOne doneStep) {
        this.doneStep = doneStep;
    }

    @Override
    public void run() {
        DoneActivity.animateTimeAdd(doneStep.doneStep.activity);
        new Handler().postDelayed(new FinishActivityTask(this), 1800);
    }
}
