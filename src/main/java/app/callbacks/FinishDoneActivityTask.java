/*
 * Finishes the small activity one second after StartDoneActivityTask has launched the done screen,
 * reaching it through that task's listener.
 */
package app.callbacks;

public class FinishDoneActivityTask implements Runnable {

    public final StartDoneActivityTask finishStep;

    public FinishDoneActivityTask(StartDoneActivityTask finishStep) {
        this.finishStep = finishStep;
    }

    @Override
    public void run() {
        finishStep.startStep.activity.finish();
    }
}
