/*
 * Vibrates the timer service's vibrator for 600 ms. This is the older-API second pulse, posted
 * 1150 ms after the first one in TimerCountdown.onFinish.
 */
package app.callbacks;

import com.zaldanor.dailytodo.HUAWEI.afs.TimerService;

public class VibrateRunnable implements Runnable {
    public final TimerCountdown timer;

    public VibrateRunnable(TimerCountdown timerCountdown) {
        this.timer = timerCountdown;
    }

    @Override // java.lang.Runnable
    public void run() {
        TimerService.getVibrator(this.timer.service).vibrate(600L);
    }
}
