/*
 * Runs one countdown as a foreground service with a custom notification, background music and a
 * wake lock. onCreate builds the notification parts, players and preferences and registers
 * CommandReceiver. Each start intent then rebuilds the notification from its extras, replaces any
 * running TimerCountdown with one for formatter.durationMs and sets status 2. Status and play
 * status live in AppPreferences, which onStartCommand and CommandReceiver both read and write.
 * Commands pause, stop or switch the music, and a pause saves the time left into the shared
 * TimeFormatter so the next start continues from it.
 */
package com.zaldanor.dailytodo.HUAWEI.afs;

import androidx.core.app.NotificationCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Vibrator;
import android.widget.RemoteViews;

import app.callbacks.AcquireWakeLockTask;
import app.callbacks.TimerCountdown;
import app.catalog.ThemeCatalog;
import app.todo.helper.AppPreferences;
import app.todo.helper.MusicPlayer;
import app.todo.helper.SoundEffectPlayer;
import app.todo.helper.TimeFormatter;

import com.zaldanor.dailytodo.HUAWEI.R;

/**
 * Foreground countdown service. It is driven by start intents and by int "command" extras
 * broadcast on "com.zaldanor.dailytodo.servicere".
 */
public class TimerService extends Service {

    public Context appContext;
    public PowerManager.WakeLock wakeLock;
    public CountDownTimer countDownTimer;
    public AppPreferences prefs;
    public MusicPlayer musicPlayer;
    public SoundEffectPlayer soundPlayer;
    public ThemeCatalog themeCatalog;
    public PendingIntent pendingIntent;
    public Intent activityIntent;
    public TimeFormatter formatter;
    /**
     * channelId is fixed in setUpNotification; taskName, theme and durationMinutes hold the last
     * start intent's extras and are copied onto the notification's click intent.
     */
    public String channelId, taskName;
    public Vibrator vibrator;
    public Notification notification;
    public RemoteViews notificationView;
    /**
     * Written in this class only through setRemainingMillis; pauseTimer stores it as the time
     * left.
     */
    public long remainingMillis;
    public int smallMode, theme, durationMinutes;
    public CommandReceiver commandReceiver;
    /**
     * Made with the thread that builds the service, so the delayed wake-lock task runs on that
     * thread.
     */
    public Handler handler = new Handler();

    /**
     * Static accessors let the classes in app.callbacks reach this instance's fields.
     */
    public static Intent getActivityIntent(TimerService inst) {
        return inst.activityIntent;
    }

    public static CountDownTimer getCountDownTimer(TimerService inst) {
        return inst.countDownTimer;
    }

    public static SoundEffectPlayer getSoundPlayer(TimerService inst) {
        return inst.soundPlayer;
    }

    public static MusicPlayer getMusicPlayer(TimerService inst) {
        return inst.musicPlayer;
    }

    public static PendingIntent getPendingIntent(TimerService inst) {
        return inst.pendingIntent;
    }

    public static RemoteViews getRemoteViews(TimerService inst) {
        return inst.notificationView;
    }

    public static AppPreferences getPrefs(TimerService inst) {
        return inst.prefs;
    }

    public static TimeFormatter getFormatter(TimerService inst) {
        return inst.formatter;
    }

    public static Vibrator getVibrator(TimerService inst) {
        return inst.vibrator;
    }

    public static PowerManager.WakeLock getWakeLock(TimerService inst) {
        return inst.wakeLock;
    }

    public static void setWakeLock(TimerService inst, PowerManager.WakeLock lock) {
        inst.wakeLock = lock;
    }

    public static void setRemainingMillis(TimerService inst, long millis) {
        inst.remainingMillis = millis;
    }

    /**
     * A command of 0, as from a missing extra, and any value not listed do nothing. Status becomes
     * 3 on pause, 1 on command 3 and 4 on command 7; commands 4 and 5 set play status to 1 and 0.
     */
    private class CommandReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int command = intent.getIntExtra("command", 0);
            // The pause applies only while status is 2, as onStartCommand sets it, so a second
            // command 2 while paused (status 3) is ignored.
            if (command == 2 && prefs.getStatus() == 2) {
                prefs.setStatus(3);
                pauseTimer();
            } else if (command == 3) {
                prefs.setStatus(1);
                stopTimer();
            } else if (command == 4) {                //启动音乐
                if (prefs.getStatus() != 3) {  //暂停时不播放
                    musicPlayer.stopAll();
                    musicPlayer.playOnPrimary(prefs.getPlayId());
                }
                // Play status becomes 1 even while paused, so the next onStartCommand starts the
                // music on resume.
                prefs.setPlayStatus(1);
            } else if (command == 5) {
                musicPlayer.stopAll();
                prefs.setPlayStatus(0);        //停止音乐
            } else if (command == 7) {
                prefs.setStatus(4);
                stopTimer();
            } else if (command == 8) {
                // Ends the service without changing status, unlike commands 3 and 7.
                stopSelf(); //关闭计时服务
            } else if (command == 9) {
                // Unlike command 5 this leaves play status as it was, so a later start still plays
                // if it was 1.
                musicPlayer.stopAll();  //停止音乐
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This needs a non-null intent. Returning START_NOT_STICKY keeps the system from
        // restarting the service with a null one.
        smallMode = intent.getIntExtra("isSmall", 1);
        // The extras fill the fields, and each start intent overwrites them.
        taskName = intent.getStringExtra("name");
        theme = intent.getIntExtra("theme", 0);
        durationMinutes = intent.getIntExtra("time", 25);

        // A tap on the notification opens SmallActivity with the same four extras.
        // FLAG_CANCEL_CURRENT with request code 1 drops the previous PendingIntent, so the tap
        // carries this start's values.
        Intent clickIntent = new Intent(TimerService.this, SmallActivity.class);
        clickIntent.putExtra("isSmall", smallMode).putExtra("theme", theme).putExtra("time", durationMinutes).putExtra("name", taskName);
        pendingIntent = PendingIntent.getActivity(TimerService.this, 1, clickIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        // The notification background is the theme's icon resource from ThemeCatalog, with theme 0
        // when the extra is missing.
        notificationView.setInt(R.id.notification_theme, "setBackgroundResource", themeCatalog.getIconRes(intent.getIntExtra("theme", 0)));

        // API 26 and up use a custom content view on the channel made in setUpNotification; older
        // versions set the view with setContent. Both post under id 7979, replacing any
        // notification posted earlier under that id.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(TimerService.this, channelId);
            builder.setChannelId(channelId);
            builder.setShowWhen(false);
            builder.setSmallIcon(R.mipmap.ico_s);
            builder.setCustomContentView(notificationView);
            builder.setContentIntent(pendingIntent);
            notification = builder.build();
            startForeground(7979, notification);
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, channelId);
            builder.setChannelId(channelId);
            builder.setShowWhen(false);
            builder.setSmallIcon(R.mipmap.ico_s);
            builder.setContent(notificationView);
            builder.setContentIntent(pendingIntent);
            notification = builder.build();
            startForeground(7979, notification);
        }

        // Cancelling first keeps two countdowns from running when a start arrives while one is
        // active.
        if (countDownTimer != null) countDownTimer.cancel();
        // The length comes from formatter.durationMs, not from the "time" extra. pauseTimer
        // stores the remaining time there, so pausing at 600000 ms makes the next start count
        // 600000 ms, ticking every 1000 ms.
        countDownTimer = new TimerCountdown(TimerService.this, formatter.durationMs, 1000);
        // The wake lock is taken 5 s later, once per service. onDestroy drops a pending take and
        // releases the lock if it is set.
        handler.postDelayed(new AcquireWakeLockTask(TimerService.this), 5000);
        countDownTimer.start();
        // Status 2 is what CommandReceiver needs before it will honour a pause command.
        prefs.setStatus(2);

        // Music restarts here only when play status was left at 1, as command 4 leaves it.
        if (prefs.getPlayStatus() == 1) musicPlayer.playOnPrimary(prefs.getPlayId());
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run first because it builds notificationView, themeCatalog and musicPlayer,
        // which onStartCommand uses.
        setUpNotification();
        appContext = TimerService.this;
        // One SoundEffectPlayer is shared by every service instance; it is made on first use and
        // reused after that.
        if (SoundEffectPlayer.instance == null) {
            SoundEffectPlayer.instance = new SoundEffectPlayer(appContext);
        }
        soundPlayer = SoundEffectPlayer.instance;
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Preferences use the application context rather than this service.
        prefs = new AppPreferences(getApplicationContext());
        // Status becomes 2 as soon as the service is made, before any start intent arrives.
        prefs.setStatus(2);
        // A shared instance, so other code holding TimeFormatter.instance also sees the durationMs
        // that pauseTimer writes.
        formatter = TimeFormatter.instance;
        commandReceiver = new CommandReceiver();

        // Commands arrive only by broadcast on this action, and the receiver stays registered
        // until onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zaldanor.dailytodo.servicere");
        registerReceiver(commandReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        // Cancelling the countdown and removing the delayed task first keeps ticks and the
        // wake-lock task from running after teardown; exceptions in the cleanup are dropped, and
        // super.onDestroy runs in the finally block.
        if (countDownTimer != null) countDownTimer.cancel();
        handler.removeCallbacksAndMessages(null);
        try {
            unregisterReceiver(commandReceiver);
            stopForeground(true);//停止前台Service，同时关闭通知栏
            if (wakeLock != null) wakeLock.release();
        } catch (Exception e) {
        } finally {
            super.onDestroy();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A start-only service: binding returns no binder.
        return null;
    }

    /**
     * Must run before anything reads activityIntent, themeCatalog, musicPlayer or
     * notificationView. On API 26 and up it creates the low-importance channel and goes foreground
     * at once with the layout as inflated, before any theme is set; older versions go foreground
     * only in onStartCommand.
     */
    public void setUpNotification() {
        activityIntent = new Intent("com.zaldanor.dailytodo.activityre");
        themeCatalog = new ThemeCatalog();
        musicPlayer = new MusicPlayer(TimerService.this);
        notificationView = new RemoteViews(getPackageName(), R.layout.notification);

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        channelId = "con.zaldanor.dailytodo.n";
        String notificationChannelName = getString(R.string.app_name);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            NotificationChannel channel = new NotificationChannel(channelId, notificationChannelName, NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(TimerService.this, channelId);
            builder.setChannelId(channelId);
            builder.setSmallIcon(R.mipmap.ico_s);
            builder.setShowWhen(false);
            builder.setCustomContentView(notificationView);
            notification = builder.build();
            startForeground(7979, notification);
        }
    }

    /**
     * Posts the last built notification again under the same id 7979.
     */
    public void startForegroundNotification() {
        startForeground(7979, notification);
    }

    /**
     * Cancels the countdown and ends the service; callers set the status before this, as
     * CommandReceiver does.
     */
    public void stopTimer() {
        if (countDownTimer != null) countDownTimer.cancel();
        this.stopSelf();//结束服务
    }

    /**
     * Stops music, cancels the countdown and saves
     * remainingMillis as the next duration. With no countdown it ends the service.
     */
    public void pauseTimer() {
        musicPlayer.stopAll();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            prefs.setPauseTime(remainingMillis);
            formatter.durationMs = remainingMillis;
        } else {
            cancelAndStop();
        }
    }

    /**
     * Cancels any countdown and ends the service; pauseTimer calls it when there is no countdown
     * to pause.
     */
    public final void cancelAndStop() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.stopSelf();//结束服务
    }
}
