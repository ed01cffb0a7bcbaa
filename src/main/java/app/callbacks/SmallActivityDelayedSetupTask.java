/*
 * Delayed start step for the small activity's timer: it clears the progress bar, starts the timer,
 * plays sound 4, then rewires the start and setting buttons.
 */
package app.callbacks;

import com.zaldanor.dailytodo.HUAWEI.afs.SmallActivity;

public class SmallActivityDelayedSetupTask implements Runnable {

    public final SmallActivity.StartClickListener host;

    public SmallActivityDelayedSetupTask(SmallActivity.StartClickListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Progress is reset to 0 before the timer starts and sound 4 plays.
        SmallActivity.getProgressBar(host.activity).setProgress(0);
        SmallActivity.startTimer(host.activity);
        SmallActivity.getSoundPlayer(host.activity).play(4);
        // A fresh inner StartClickListener replaces the start button's handler, and the setting
        // button then opens OptManyThingActivity through this task.
        SmallActivity.getStartButton(host.activity).setOnClickListener(host.activity.new StartClickListener());
        SmallActivity.getSettingButton(host.activity).setOnClickListener(new OpenOptManyThingFromTaskClickListener(this));
    }
}
