/*
 * Robolectric tests of the app's start paths across several activities and TimerService.
 * Robolectric only records started activities and services, so find() and timerStart() pull the
 * recorded intents. open() and buildService turn them into live components, and deliver() passes a
 * finished screen's result code back to the one that started it. Those intent queues are consumed
 * as they are read, so calls must follow the order the app starts things. Timer state lives in
 * AppPreferences (status, pause time, auto-start) and the todayzhuangtai preferences, which the
 * tests set directly to simulate earlier sessions.
 */
package com.zaldanor.dailytodo.HUAWEI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.todo.helper.AppPreferences;

import com.zaldanor.dailytodo.HUAWEI.afs.HwHelpActivity;
import com.zaldanor.dailytodo.HUAWEI.afs.MainActivity;
import com.zaldanor.dailytodo.HUAWEI.afs.SettingActivity;
import com.zaldanor.dailytodo.HUAWEI.afs.SmallActivity;
import com.zaldanor.dailytodo.HUAWEI.afs.TimerService;
import com.zaldanor.dailytodo.HUAWEI.afs.YvYanActivity;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** First run, new day, coming back to a timer, language from settings. */
public class StartFlowTest extends AppTestBase {

    /** Newest started screen of that type, or null (skips the DRM dialog's request). */
    private Intent find(Class<?> type) {
        // Each call removes entries from the recorded queue, including those of other types it
        // passes over, so a later search cannot see them.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(type.getName())) return next;
        }
        return null;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // A null intent means the started intent is searched for; setup() runs create, start and
        // resume.
        return Robolectric.buildActivity(type, intent == null ? find(type) : intent).setup().get();
    }

    /** Newest start of TimerService, or null (skips the licence check's bind). */
    private Intent timerStart() {
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            // Started service intents without a component are skipped here instead of causing a
            // null dereference.
            if (next.getComponent() != null && next.getComponent().getClassName().equals(TimerService.class.getName())) return next;
        }
        return null;
    }

    /** Hands a finished screen's result to the activity that started it. */
    private static void deliver(Activity to, Intent request, Activity from) {
        // Only the result code is passed on, with no data; the long idle lets posted work after
        // the result finish.
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), null);
        idle(1000);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private SharedPreferences today() {
        // The mode value 0 is MODE_PRIVATE; main keeps today's focus time under todaytime in this
        // file.
        return app.getSharedPreferences("todayzhuangtai", 0);
    }

    @Test
    public void firstRunPicksLanguageAddsSamplesAndOpensTheGuide() {
        // Mode 0 is the very first start: main opens the language picker and waits for its result.
        MainActivity main = startMain(0);
        Intent pick = find(YvYanActivity.class);
        YvYanActivity yv = open(YvYanActivity.class, pick);
        yv.findViewById(R.id.l_yingwen).performClick();
        // Picking English returns code 8; only after this result reaches main are the samples
        // added.
        assertEquals(8, shadowOf(yv).getResultCode());
        deliver(main, pick, yv);
        assertEquals(3, dao.getAllItems().size());
        RecyclerView rows = main.findViewById(R.id.item_rv);
        // RecyclerView creates child views only on layout, so it is measured and laid out by hand
        // at an exact 1080×1920.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // The three samples and the add row.
        assertEquals(4, rows.getChildCount());
        assertEquals("Study", ((TextView) rows.getChildAt(2).findViewById(R.id.holder_item_name)).getText().toString());

        Intent guideIntent = find(HwHelpActivity.class);
        // The guide opened on first run carries isfirst 1.
        assertEquals(1, guideIntent.getIntExtra("isfirst", 0));
        HwHelpActivity guide = open(HwHelpActivity.class, guideIntent);
        guide.findViewById(R.id.hwhelp_go).performClick();
        // The cancel button appears only after a delay, hence the idle over one second.
        idle(1100);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.hwhelp_cancel).getVisibility());
        guide.findViewById(R.id.hwhelp_cancel).performClick();
        assertEquals(9, shadowOf(guide).getResultCode());
        deliver(main, guideIntent, guide);
        // The guide's result code 9 moves mainin to 2, the state later starts use to skip both
        // steps.
        assertEquals(2, new AppPreferences(app).getMainIn());
        assertTrue(!main.isFinishing());
    }

    @Test
    public void firstRunBackPaths() {
        // Back on the language picker closes the app.
        MainActivity main = startMain(0);
        Intent pick = find(YvYanActivity.class);
        YvYanActivity yv = open(YvYanActivity.class, pick);
        yv.onBackPressed();
        // Back on the picker returns code 4, which makes main finish without adding samples.
        assertEquals(4, shadowOf(yv).getResultCode());
        deliver(main, pick, yv);
        assertTrue(main.isFinishing());
        assertEquals(0, dao.getAllItems().size());

        // mainin 1 (language picked, guide not left) reopens the guide; back there asks first.
        startMain(1);
        HwHelpActivity guide = open(HwHelpActivity.class, null);
        guide.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Close the guide?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // The negative answer keeps the guide open and mainin at 1.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertTrue(!guide.isFinishing());
        assertEquals(1, new AppPreferences(app).getMainIn());
        guide.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(guide.isFinishing());
        // The positive answer closes the guide and sets mainin 2, the same as leaving it with
        // cancel.
        assertEquals(2, new AppPreferences(app).getMainIn());
    }

    @Test
    public void newDayResetsDoneFlagsAndTodaysTimeOnce() {
        Calendar now = Calendar.getInstance();
        // Calendar months start at 0, hence the +1; e.g. 10 March 2024 gives 2024×10000 + 3×100 +
        // 10 = 20240310.
        int date = now.get(Calendar.YEAR) * 10000 + (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
        // The master row is dated a fixed past day, so this start counts as a new day.
        dao.insertMaster(20240310);
        dao.updateInt("master", "one", "moonx", 5);
        dao.insertItem("Reading", 13, 25, 11111111, 1);
        dao.insertItem("Study", 15, 25, 11111111, 1);
        // Yesterday's 75 minutes must be zeroed by the new-day reset.
        today().edit().putInt("todaytime", 75).apply();
        MainActivity main = startMain(2);
        assertEquals(0, dao.getItem("Reading").done + dao.getItem("Study").done);
        assertEquals(0, today().getInt("todaytime", -1));
        assertEquals(date, dao.readInt("master", "one", "today"));
        // moonx starts again only on the 1st of a month.
        assertEquals(date % 100 == 1 ? 0 : 5, dao.readInt("master", "one", "moonx"));
        assertEquals("Focused today: 0 h 0 min", text(main, R.id.item_tongji_text));

        // Later the same day nothing is reset.
        dao.updateInt("item", "Reading", "isx", 1);
        today().edit().putInt("todaytime", 25).apply();
        startMain(2);
        assertEquals(1, dao.getItem("Reading").done);
        assertEquals(25, today().getInt("todaytime", -1));
    }

    /** Opens the timer of task Reading, starts it and lets the service run 5 s. */
    private ServiceController<TimerService> runTimer(ActivityController<SmallActivity> screen) {
        // The service is built from the recorded start intent because Robolectric does not run it;
        // 5 s of idle advance the countdown from 25:00 to 24:55.
        screen.setup().get().findViewById(R.id.small_activity_b_start).performClick();
        idle(800);
        ServiceController<TimerService> service = Robolectric.buildService(TimerService.class, timerStart()).create().startCommand(0, 0);
        idle(5000);
        return service;
    }

    private ActivityController<SmallActivity> timerScreen() {
        dao.insertItem("Reading", 13, 25, 11111111, 0);
        // isSmall 0 is the named-task timer; the quick timer is isSmall 1, as the last check below
        // shows.
        return Robolectric.buildActivity(SmallActivity.class, new Intent(app, SmallActivity.class)
                .putExtra("isSmall", 0).putExtra("theme", 13).putExtra("time", 25).putExtra("name", "Reading"));
    }

    @Test
    public void leavingARunningTimerPausesItAndReopeningContinuesIt() {
        AppPreferences prefs = new AppPreferences(app);
        ActivityController<SmallActivity> first = timerScreen();
        ServiceController<TimerService> service = runTimer(first);
        assertEquals("24:55", text(first.get(), R.id.small_activity_time_text));

        // Leaving the timer screen sends command 2: the service pauses at the time left.
        first.pause().stop().destroy();
        assertTrue(ShadowToast.showedToast("Paused automatically"));
        idle(3000);
        assertEquals(3, prefs.getStatus());
        // 1495000 ms is 24 min 55 s, the time left when the screen was closed.
        assertEquals(1495000, prefs.prefs.getLong("pausezhuangtai", 0));

        // Reopening the app brings the timer back and auto-continue restarts it from there.
        startMain(2);
        SmallActivity back = open(SmallActivity.class, null);
        assertEquals("Reading time", text(back, R.id.small_activity_name));
        assertTrue(ShadowToast.showedToast("Resumed automatically"));
        // The new start command goes to the existing service instance; after 3 more seconds the
        // clock reads 24:55 − 0:03 = 24:52 and status is 2.
        service.get().onStartCommand(timerStart(), 0, 0);
        idle(3000);
        assertEquals(2, prefs.getStatus());
        assertEquals("24:52", text(back, R.id.small_activity_time_text));
        assertEquals(View.VISIBLE, back.findViewById(R.id.small_activity_b_group2).getVisibility());
    }

    @Test
    public void reopeningTheAppPerSessionStatus() {
        AppPreferences prefs = new AppPreferences(app);
        ActivityController<SmallActivity> first = timerScreen();
        ServiceController<TimerService> service = runTimer(first);
        // Paused by its button (no auto-continue), it comes back paused.
        first.get().findViewById(R.id.small_activity_b_pause).performClick();
        idle(100);
        first.pause().stop().destroy();
        startMain(2);
        SmallActivity back = open(SmallActivity.class, null);
        // A manual pause turns off auto-continue, so reopening starts no service and the time
        // stays at 24:55.
        assertNull(timerStart());
        assertEquals("24:55", text(back, R.id.small_activity_time_text));
        assertEquals(View.VISIBLE, back.findViewById(R.id.small_activity_b_group3).getVisibility());

        // Status 2 left by a session that was cut off: command 2, status 3, and the timer
        // continues from the last saved time.
        service.destroy();
        prefs.setStatus(2);
        prefs.setAutoStart(1);
        // 1200000 ms is 20:00 left; the broadcast queue is cleared so get(0) below is the one sent
        // by this start.
        prefs.setPauseTime(1200000);
        shadowOf(app).clearBroadcastIntents();
        startMain(2);
        assertEquals(3, prefs.getStatus());
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.zaldanor.dailytodo.servicere", sent.getAction());
        assertEquals(2, sent.getIntExtra("command", 0));
        back = open(SmallActivity.class, null);
        Robolectric.buildService(TimerService.class, timerStart()).create().startCommand(0, 0);
        idle(2000);
        // The restarted service counts 2 s down from 20:00, giving 19:58.
        assertEquals("19:58", text(back, R.id.small_activity_time_text));

        // A finished quick timer (no name) reopens in quick mode; an idle one opens nothing.
        prefs.prefs.edit().putString("nowname", "").apply();
        prefs.setStatus(4);
        startMain(2);
        assertEquals(1, find(SmallActivity.class).getIntExtra("isSmall", 0));
        prefs.setStatus(1);
        startMain(2);
        // Status 1 is idle, so no timer screen is started.
        assertNull(find(SmallActivity.class));
    }

    @Test
    public void languageFromSettingsRebuildsThePages() {
        dao.insertItem("Reading", 13, 25, 11111111, 0);
        MainActivity main = startMain(2);
        // The English text before the switch gives the later Chinese asserts a contrast.
        assertEquals("Left to do today: 1", text(main, R.id.item_jindu_text));
        main.findViewById(R.id.paper_list_setting).performClick();
        Intent settingsIntent = find(SettingActivity.class);
        SettingActivity settings = open(SettingActivity.class, settingsIntent);
        settings.findViewById(R.id.setting_l).performClick();
        Intent pick = find(YvYanActivity.class);
        YvYanActivity yv = open(YvYanActivity.class, pick);
        yv.findViewById(R.id.l_zhongwen).performClick();
        deliver(settings, pick, yv);
        // After the picker's result, settings finishes with code 7, which tells main to rebuild
        // its pages in the new language.
        assertEquals(7, shadowOf(settings).getResultCode());
        deliver(main, settingsIntent, settings);

        assertEquals("今日待完成 1", text(main, R.id.item_jindu_text));
        assertTrue(text(main, R.id.paper_down_text).startsWith("共专注"));
        // A guide started afterwards also comes up in Chinese, so the choice is stored, not held
        // only by main.
        assertEquals("前往设置 →", text(open(HwHelpActivity.class, new Intent(app, HwHelpActivity.class)), R.id.hwhelp_go_text));
    }
}
