/*
 * Stops the timer's service. TimerCountdown.onFinish posts this runnable with a 2000 ms delay.
 */
package app.callbacks;

public class StopServiceRunnable implements Runnable {
    public final TimerCountdown timer;

    public StopServiceRunnable(TimerCountdown timerCountdown) {
        this.timer = timerCountdown;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.timer.service.stopSelf();
    }
}
