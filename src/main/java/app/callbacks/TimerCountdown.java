/*
 * Drives the timer service's countdown through TimerService's static accessors. Each tick
 * broadcasts the remaining milliseconds, updates the notification text and saves the remaining
 * time every tenth tick. On finish it sets status 4, stops the music and plays sound 2, then
 * vibrates twice and shows "D O N E". It then broadcasts a sentinel time, sends the pending intent
 * and stops the service 2000 ms later.
 */
package app.callbacks;

import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.VibrationEffect;

import com.zaldanor.dailytodo.HUAWEI.R;
import com.zaldanor.dailytodo.HUAWEI.afs.TimerService;

public class TimerCountdown extends CountDownTimer {
    public final TimerService service;
    /**
     * Counts ticks since the last save. It runs from 1 to 10 and then goes back to 0.
     */
    public short tickCount;

    public TimerCountdown(TimerService timerService, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.tickCount = 0;
        this.service = timerService;
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        TimerService.getPrefs(this.service).setStatus(4);
        TimerService.getMusicPlayer(this.service).stopAll();
        // Cancels whatever timer the service currently stores. This can be this same countdown.
        if (TimerService.getCountDownTimer(this.service) != null) {
            TimerService.getCountDownTimer(this.service).cancel();
        }
        TimerService.getSoundPlayer(this.service).play(2);
        // Builds above N_MR1 (API 26 and later) have VibrationEffect. Older builds use the
        // duration-only vibrate call.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            // The pulses last 1000 ms and 600 ms at amplitude 250, in the 1 to 255 range.
            VibrationEffect firstPulse = VibrationEffect.createOneShot(1000L, 250);
            VibrationEffect secondPulse = VibrationEffect.createOneShot(600L, 250);
            TimerService.getVibrator(this.service).vibrate(firstPulse);
            // The 1150 ms delay is the 1000 ms first pulse plus a 150 ms gap before the second
            // pulse.
            new Handler().postDelayed(new VibrateEffectRunnable(this, secondPulse), 1150L);
        } else {
            TimerService.getVibrator(this.service).vibrate(1000L);
            new Handler().postDelayed(new VibrateRunnable(this), 1150L);
        }
        TimerService.getRemoteViews(this.service).setTextViewText(R.id.n_text, "D O N E");
        // Posts the notification again so the changed RemoteViews text appears.
        this.service.startForegroundNotification();
        // Sentinel time value broadcast when the countdown has finished.
        TimerService.getActivityIntent(this.service).putExtra("time", 99991234L);
        this.service.sendBroadcast(TimerService.getActivityIntent(this.service));
        try {
            // A failed send is ignored, so finishing still goes on to schedule the service stop.
            TimerService.getPendingIntent(this.service).send(0);
        } catch (Exception e) {
        }
        // 2000 ms leaves time for the second vibration, posted at 1150 ms, to start before the
        // service stops.
        new Handler().postDelayed(new StopServiceRunnable(this), 2000L);
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        // In count-up mode the elapsed time is shown instead of the remaining time.
        String timeText = TimerService.getPrefs(this.service).prefs.getInt("iszheng", 0) == 1 ? TimerService.getFormatter(this.service).format((millisUntilFinished - 99960000) * (-1)) : TimerService.getFormatter(this.service).format(millisUntilFinished);
        // The raw remaining time is broadcast in both modes. Only the notification text uses the
        // elapsed form.
        TimerService.getActivityIntent(this.service).putExtra("time", millisUntilFinished);
        this.service.sendBroadcast(TimerService.getActivityIntent(this.service));
        TimerService.getRemoteViews(this.service).setTextViewText(R.id.n_text, timeText);
        this.service.startForegroundNotification();
        // Keeps the service's remaining-time value current on every tick.
        TimerService.setRemainingMillis(this.service, millisUntilFinished);
        this.tickCount = (short) (this.tickCount + 1);
        // Persist the remaining time every ten ticks.
        if (this.tickCount == 10) {
            // The saved value is the remaining time at this tick, under the key "pausezhuangtai".
            TimerService.getPrefs(this.service).prefs.edit().putLong("pausezhuangtai", millisUntilFinished).apply();
            this.tickCount = (short) 0;
        }
    }
}
