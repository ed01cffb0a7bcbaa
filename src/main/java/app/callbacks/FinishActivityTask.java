/*
 * Last stage of the done screen's chain: it walks back through both delayed steps to the start
 * task and finishes that activity.
 */
package app.callbacks;

public class FinishActivityTask implements Runnable {

    public final DoneDelayedStepTwo activityStep;
    public FinishActivityTask(DoneDelayedStepTwo activityStep) {
        this.activityStep = activityStep;
    }

    @Override
    public void run() {
        activityStep.doneStep.doneStep.activity.finish();
    }
}
