/*
 * Robolectric tests drive SmallActivity through its buttons and hand each service start it asks
 * for to TimerService by hand. They then advance the looper with idle so the timer ticks. The
 * assertions read the stored status (2 running, 3 paused, 4 finished, 1 after a stop, a discard or
 * a save), the shown text and progress, and the foreground and finish notifications. They also
 * check sounds, vibration, the wake lock and the database counters a save changes. The service
 * controller is kept between starts, so a resume reaches the same service until a test destroys it
 * and clears the field.
 */
package com.zaldanor.dailytodo.HUAWEI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.todo.helper.AppPreferences;
import app.todo.helper.SoundEffectPlayer;

import com.zaldanor.dailytodo.HUAWEI.afs.DoneActivity;
import com.zaldanor.dailytodo.HUAWEI.afs.SmallActivity;
import com.zaldanor.dailytodo.HUAWEI.afs.TimerService;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSoundPool;

/** The task timer with its service, count-up, and saving a finished session. */
public class TimerTest extends AppTestBase {
    /**
     * The controller of the timer screen under test, kept so a test can pause and resume that
     * screen.
     */
    private ActivityController<SmallActivity> screen;
    /**
     * Null until the first delivered start; later starts reuse it, which is how a resume reaches
     * the service already holding the wake lock.
     */
    private ServiceController<TimerService> service;

    /** Opens a task's timer with the extras the today page's row puts. */
    private SmallActivity open(String name, int theme, int time) {
        // isSmall 0 marks a task timer; time is in minutes, so 1 shows as 1:00 and 1666 selects
        // count-up.
        Intent in = new Intent(app, SmallActivity.class).putExtra("isSmall", 0)
                .putExtra("theme", theme).putExtra("time", time).putExtra("name", name);
        screen = Robolectric.buildActivity(SmallActivity.class, in).setup();
        return screen.get();
    }

    /** Delivers the service start the activity last asked for (the first one creates it). */
    private TimerService deliverStart() {
        Intent next = shadowOf(app).getNextStartedService();
        // withIntent hands the new intent to the existing service instead of creating a second
        // one.
        service = service == null ? Robolectric.buildService(TimerService.class, next).create()
                : service.withIntent(next);
        service.startCommand(0, 0);
        // Lets the work the start command posted run before the caller asserts.
        idle(10);
        return service.get();
    }

    private TimerService start(SmallActivity a) {
        a.startButton.performClick();
        // The click's service request is only taken after 750 ms of looper time has run.
        idle(750);
        return deliverStart();
    }

    private int status() {
        return new AppPreferences(app).getStatus();
    }

    private ShadowSoundPool sounds() {
        return shadowOf(SoundEffectPlayer.instance.soundPool);
    }

    private static String noteText(Notification n, Context c) {
        // Inflates the notification's remote views into a throwaway parent to read the text they
        // would show.
        View v = n.contentView.apply(c, new FrameLayout(c));
        return ((TextView) v.findViewById(R.id.n_text)).getText().toString();
    }

    private static int daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        // year*10000 + month*100 + day; Calendar months count from 0, hence the +1, and add rolls
        // over month and year ends.
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    private static void visible(View... views) {
        for (View v : views) assertEquals(View.VISIBLE, v.getVisibility());
    }

    /** Start, ticks, pause, resume and the end of a one-minute timer. */
    @Test
    public void timerRunsPausesResumesAndEnds() {
        dao.insertMaster(daysAgo(0));
        dao.insertItem("Read", 2, 1, 1111111, 0);
        SmallActivity a = open("Read", 2, 1);
        assertEquals("1:00", a.timeText.getText().toString());
        TimerService s = start(a);
        assertTrue(sounds().wasResourcePlayed(R.raw.yx_g3));
        // 7979 is the running foreground notification; the finish notification is posted under
        // 7980 below.
        assertEquals(7979, shadowOf(s).getLastForegroundNotificationId());
        assertFalse(shadowOf(s).isForegroundStopped());
        idle(5000);
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        assertEquals("0:55", a.timeText.getText().toString());
        // Progress runs up to 360: after 5 of 60 seconds it is 5 / 60 × 360 = 30, and 360 once
        // done.
        assertEquals(30, a.progressBar.progress);
        assertEquals("0:55", noteText(shadowOf(s).getLastForegroundNotification(), app));
        visible(a.groupRunning);
        assertEquals(2, status());

        a.pauseButton.performClick();
        // Three paused seconds do not count, so the text stays 0:55.
        idle(3000);
        assertEquals(3, status());
        visible(a.groupPaused);
        assertEquals("0:55", a.timeText.getText().toString());
        a.goButton.performClick();
        // Resuming starts the service again, so its intent must be delivered like the first start.
        deliverStart();
        idle(2000);
        // Two more seconds: 55 - 2 = 53 left.
        assertEquals("0:53", a.timeText.getText().toString());
        visible(a.groupRunning);

        idle(53000);
        assertEquals(4, status());
        visible(a.groupFinished);
        assertEquals("done", a.timeText.getText().toString());
        assertEquals(360, a.progressBar.progress);
        assertTrue(sounds().wasResourcePlayed(R.raw.yx_noti));
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        // The finish vibrates for 1000 ms; two seconds later a second vibration of 600 ms follows.
        assertEquals(1000, shadowOf(vibrator).getMilliseconds());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("D O N E", noteText(shadowOf(nm).getNotification(7980), app));
        assertEquals("D O N E", noteText(shadowOf(s).getLastForegroundNotification(), app));
        idle(2000);
        assertEquals(600, shadowOf(vibrator).getMilliseconds());
        assertTrue(shadowOf(s).isStoppedBySelf());
        // The second start kept the first lock, and the end releases it.
        service.destroy();
        assertFalse(lock.isHeld());
    }

    /** Stop asks first: cancel keeps the pause, confirm ends the service; back does the same and closes. */
    @Test
    public void stopAndBackAskToConfirm() {
        dao.insertItem("Read", 2, 1, 1111111, 0);
        SmallActivity a = open("Read", 2, 1);
        TimerService s = start(a);
        idle(5000);
        a.pauseButton.performClick();
        a.stopButton.performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancel leaves the session paused and the service alive.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(10);
        assertEquals(3, status());
        assertFalse(shadowOf(s).isStoppedBySelf());

        a.stopButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        // Confirming resets the status to 1 and stops the service.
        assertEquals(1, status());
        assertTrue(shadowOf(s).isStoppedBySelf());
        service.destroy();
        // Cleared so the next start builds a fresh service rather than restarting a destroyed one.
        service = null;
        visible(a.groupStart);
        assertEquals("1:00", a.timeText.getText().toString());
        // Stop resets the screen to its start state but, unlike back, keeps it open.
        assertFalse(a.isFinishing());

        // back while running: same question, and confirming closes the timer
        s = start(a);
        idle(2000);
        // Back while running asks the same question as stop.
        a.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertEquals(1, status());
        assertTrue(a.isFinishing());
        // Stopped within 5 s of its start, the service takes no wake lock afterwards.
        service.destroy();
        idle(5000);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    /** A quick timer's finish notification reopens it with the time its preferences hold. */
    @Test
    public void quickTimerFinishNotificationKeepsItsTime() {
        // The quick timer's minutes come from the smallzhuangtai preferences, here 1.
        app.getSharedPreferences("smallzhuangtai", 0).edit().putInt("stime", 1).commit();
        Intent in = new Intent(app, SmallActivity.class).putExtra("isSmall", 1)
                .putExtra("theme", 2).putExtra("time", 1).putExtra("name", "");
        screen = Robolectric.buildActivity(SmallActivity.class, in).setup();
        start(screen.get());
        // 60 s of countdown plus a margin, so the finish notification has been posted.
        idle(62000);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's content intent carries the extras that reopen the same quick timer.
        Intent reopen = shadowOf(shadowOf(nm).getNotification(7980).contentIntent).getSavedIntent();
        assertEquals(1, reopen.getIntExtra("time", 0));
        assertEquals(1, reopen.getIntExtra("isSmall", 0));
    }

    /** Count-up shows the elapsed time; stopping keeps the whole minutes. */
    @Test
    public void countUpShowsElapsedAndKeepsWholeMinutes() {
        // 1666 minutes is the count-up marker, so the timer counts elapsed time instead of
        // counting down.
        dao.insertItem("Walk", 1, 1666, 1111111, 0);
        SmallActivity a = open("Walk", 1, 1666);
        assertEquals("Count up", a.timeText.getText().toString());
        TimerService s = start(a);
        idle(125000);
        assertEquals("2:05", a.timeText.getText().toString());
        assertEquals("2:05", noteText(shadowOf(s).getLastForegroundNotification(), app));
        a.pauseButton.performClick();
        // In count-up, stop ends the session with no dialog: the status is 4 right after.
        a.stopButton.performClick();
        idle(10);
        assertEquals(4, status());
        // Only whole minutes are kept: 125 s gives 2, and the 5 s are dropped.
        assertEquals(2, new AppPreferences(app).getMinuteTime());
        assertTrue(shadowOf(s).isStoppedBySelf());
        visible(a.groupFinished);
        screen.pause().resume();
        // After a pause and resume the screen shows the kept 2 minutes, not the live 2:05.
        assertEquals("2:00", a.timeText.getText().toString());
        // saving counts those minutes, not the 1666 marker
        a.saveButton.performClick();
        assertEquals(2, dao.readInt("paper", "Walk", "alltime"));
        // The next screen is started after a delay, so 600 ms pass before it is looked for.
        idle(600);
        assertEquals(2, shadowOf(a).getNextStartedActivity().getIntExtra("thetime", 0));
    }

    /** Saving a finished session updates every counter; the done screen counts up and closes. */
    @Test
    public void savingFinishedSessionUpdatesTotalsAndShowsDoneScreen() {
        // The master counters start at known values so that each increment from the save can be
        // read off.
        dao.insertMaster(daysAgo(0));
        dao.updateInt("master", "one", "alltime", 100);
        dao.updateInt("master", "one", "allx", 5);
        dao.updateInt("master", "one", "moonx", 4);
        dao.insertItem("Read", 2, 1, 1111111, 0);
        // last session two days ago: mostx grows (the rule is daysBetween == 2)
        dao.insertPaper("Read", 20250101, 90, 2, daysAgo(2), 1, 2, 0);
        app.getSharedPreferences("todayzhuangtai", 0).edit().putInt("todaytime", 10).apply();
        SmallActivity a = open("Read", 2, 1);
        start(a);
        // A 60 s session plus a margin; status 4 below confirms that it finished.
        idle(62000);
        assertEquals(4, status());

        a.saveButton.performClick();
        assertTrue(sounds().wasResourcePlayed(R.raw.yx_done));
        assertEquals(1, dao.readInt("item", "Read", "isx"));
        // The one-minute session adds to each counter: alltime 90 + 1 = 91, allx 2 + 1 = 3, moonx
        // 2 + 1 = 3, and lastx becomes today.
        assertEquals(91, dao.readInt("paper", "Read", "alltime"));
        assertEquals(3, dao.readInt("paper", "Read", "allx"));
        assertEquals(daysAgo(0), dao.readInt("paper", "Read", "lastx"));
        assertEquals(2, dao.readInt("paper", "Read", "mostx"));
        assertEquals(3, dao.readInt("paper", "Read", "moonx"));
        // The same minute and session reach the master row: alltime 100 → 101, allx 5 → 6, moonx 4
        // → 5, and todaytime 10 → 11.
        assertEquals(101, dao.readInt("master", "one", "alltime"));
        assertEquals(6, dao.readInt("master", "one", "allx"));
        assertEquals(5, dao.readInt("master", "one", "moonx"));
        assertEquals(11, app.getSharedPreferences("todayzhuangtai", 0).getInt("todaytime", 0));
        assertEquals(1, status());

        idle(600);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("thetime", 0));
        ActivityController<DoneActivity> done = Robolectric.buildActivity(DoneActivity.class, next).create();
        DoneActivity d = done.get();
        assertEquals("Read", d.nameView.getText().toString());
        // Before it is visible, the done screen shows the totals from before the save: 2 times and
        // 90 min, written as 1 h 30 min.
        assertEquals("Focused 2 times", d.numberView.getText().toString());
        assertEquals("Total 1 h 30 min", d.timeView.getText().toString());
        assertEquals("+ 1 min", d.timeAddView.getText().toString());
        done.start().resume().visible();
        idle(1100);
        // About a second after it becomes visible, it counts up to the new totals: 3 times and 91
        // min.
        assertEquals("Focused 3 times", d.numberView.getText().toString());
        assertEquals("Total 1 h 31 min", d.timeView.getText().toString());
        // The timer screen closes once the done screen starts; the done screen closes about two
        // seconds later.
        assertTrue(a.isFinishing());
        idle(2000);
        assertTrue(d.isFinishing());
    }

    /** The first session of a new task makes its record; with no earlier session mostx stays. */
    @Test
    public void firstSessionMakesRecordAndLeavesMostx() {
        dao.insertMaster(daysAgo(0));
        dao.insertItem("New", 0, 1, 1111111, 0);
        SmallActivity a = open("New", 0, 1);
        // Opening the timer alone makes the task's paper record, dated today.
        assertEquals(daysAgo(0), dao.readInt("paper", "New", "entry"));
        start(a);
        idle(62000);
        a.saveButton.performClick();
        assertEquals(1, dao.readInt("paper", "New", "alltime"));
        assertEquals(1, dao.readInt("paper", "New", "allx"));
        // With no earlier session there is no gap to measure, so mostx keeps 0.
        assertEquals(0, dao.readInt("paper", "New", "mostx"));
    }
}
