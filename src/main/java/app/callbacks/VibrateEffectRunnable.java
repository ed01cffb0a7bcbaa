/*
 * Plays a stored VibrationEffect on the timer service's vibrator. TimerCountdown.onFinish posts it
 * after 1150 ms for the second 600 ms pulse on API 26 and later.
 */
package app.callbacks;

import android.os.VibrationEffect;

import com.zaldanor.dailytodo.HUAWEI.afs.TimerService;

public class VibrateEffectRunnable implements Runnable {
    public final TimerCountdown timer;
    public final VibrationEffect effect;

    public VibrateEffectRunnable(TimerCountdown timerCountdown, VibrationEffect vibrationEffect) {
        this.timer = timerCountdown;
        this.effect = vibrationEffect;
    }

    @Override // java.lang.Runnable
    public void run() {
        TimerService.getVibrator(this.timer.service).vibrate(this.effect);
    }
}
