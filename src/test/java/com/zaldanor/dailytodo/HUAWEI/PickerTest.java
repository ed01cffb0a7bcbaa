/*
 * Opens the timer SmallActivity with fixed extras and walks into its three pickers: themes,
 * durations and sounds. Tests seed a task row named Read with theme 2 and time 25 through dao.
 * Each test then checks where a choice lands: on that row when the timer was opened for the task,
 * or in prefs for the quick timer opened with isSmall 1 and no name. The duration tests pause the
 * timer before the picker, resume it afterwards and read the timer's text only after the resume.
 * The music test builds TimerService by hand from the start the timer records and inspects its
 * player.
 */
package com.zaldanor.dailytodo.HUAWEI;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.todo.helper.AppPreferences;
import app.todo.helper.ThemePrefs;

import com.zaldanor.dailytodo.HUAWEI.afs.OptManyThingActivity;
import com.zaldanor.dailytodo.HUAWEI.afs.OptMusicActivity;
import com.zaldanor.dailytodo.HUAWEI.afs.OptTimeActivity;
import com.zaldanor.dailytodo.HUAWEI.afs.SmallActivity;
import com.zaldanor.dailytodo.HUAWEI.afs.TimerService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The theme page, the duration picker and the music picker, from the timer. */
public class PickerTest extends AppTestBase {

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The timer as the today page (isSmall 0) or its start button (isSmall 1) opens it. */
    ActivityController<SmallActivity> timer(int isSmall, String name) {
        // Theme 2 and time 25 match the row the tests insert, so the timer opens in that row's
        // state.
        Intent i = new Intent(app, SmallActivity.class).putExtra("isSmall", isSmall).putExtra("theme", 2)
                .putExtra("time", 25).putExtra("name", name);
        return Robolectric.buildActivity(SmallActivity.class, i).setup();
    }

    static int background(View v) {
        // Compares backgrounds by the resource id they were inflated from.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    public void themeOfTaskIsStoredAndTimerRepaints() {
        dao.insertItem("Read", 2, 25, 10000000, 0);
        SmallActivity small = timer(0, "Read").get();
        small.settingButton.performClick();
        OptManyThingActivity opt = startNext(small, OptManyThingActivity.class);
        idle(100);
        opt.optRightFragment.goLeftLayout.performClick();
        idle(100);
        RecyclerView rv = opt.themeFragment.recyclerView;
        // Row 2 carries the current mark because the task's theme is 2.
        assertEquals(View.VISIBLE, row(rv, 2).findViewById(R.id.theme_current).getVisibility());
        assertEquals(View.GONE, row(rv, 5).findViewById(R.id.theme_current).getVisibility());

        row(rv, 5).findViewById(R.id.theme_root).performClick();
        idle(100);
        // The choice is written to the task row's theme column.
        assertEquals(5, dao.readInt("item", "Read", "theme"));
        assertEquals(View.VISIBLE, row(rv, 5).findViewById(R.id.theme_current).getVisibility());
        assertEquals(View.GONE, row(rv, 2).findViewById(R.id.theme_current).getVisibility());
        // After a choice the pager stands on page 1.
        assertEquals(1, opt.pager.getCurrentItem());
        assertEquals(R.drawable.aaat05, background(opt.rootLayout));
        // 99998888 reached the timer.
        assertEquals(5, small.themeIndex);
        assertEquals(R.drawable.aaat05, background(small.rootLayout));
    }

    @Test
    public void durationOfTaskIsStoredAndTimerShowsIt() {
        dao.insertItem("Read", 2, 25, 10000000, 0);
        ActivityController<SmallActivity> ctl = timer(0, "Read");
        SmallActivity small = ctl.get();
        // 25 minutes is shown as 25:00.
        assertEquals("25:00", small.timeText.getText().toString());
        small.timeText.performClick();
        // Pausing mirrors what the system does when the picker comes to the front; the matching
        // resume below is where the new time appears.
        ctl.pause();
        OptTimeActivity t = startNext(small, OptTimeActivity.class);
        // Row 0 is count-up, row 6 is the current 25 minutes marked with arrows, and row 3 is ten
        // minutes.
        assertEquals("Count up", text(row(t.recyclerView, 0), R.id.holder_time_text));
        assertEquals(">    25:00    <", text(row(t.recyclerView, 6), R.id.holder_time_text));
        assertEquals("10:00", text(row(t.recyclerView, 3), R.id.holder_time_text));

        // Picking row 3 writes 10 to the task row and closes the picker.
        row(t.recyclerView, 3).findViewById(R.id.holder_time_text).performClick();
        idle(10);
        assertEquals(10, dao.readInt("item", "Read", "time"));
        assertTrue(t.isFinishing());
        ctl.resume();
        assertEquals("10:00", small.timeText.getText().toString());
    }

    @Test
    public void quickTimerKeepsThemeAndTimeInPrefs() {
        dao.insertItem("Read", 2, 25, 10000000, 0);
        // isSmall 1 with an empty name is the quick timer, which is tied to no row.
        ActivityController<SmallActivity> ctl = timer(1, "");
        SmallActivity small = ctl.get();
        ThemePrefs prefs = new ThemePrefs(app);
        // Theme page alone; a choice goes to stheme and closes it.
        small.settingButton.performClick();
        OptManyThingActivity opt = startNext(small, OptManyThingActivity.class);
        idle(100);
        assertEquals(1, opt.pager.getAdapter().getCount());
        row(opt.themeFragment.recyclerView, 7).findViewById(R.id.theme_root).performClick();
        idle(100);
        // The choice goes to prefs, and the picker closes at once without a page change.
        assertEquals(7, prefs.getTheme());
        assertTrue(opt.isFinishing());
        assertEquals(R.drawable.aaat07, background(small.rootLayout));
        // Count-up goes to stime; no task row changes.
        small.timeText.performClick();
        ctl.pause();
        OptTimeActivity t = startNext(small, OptTimeActivity.class);
        row(t.recyclerView, 0).findViewById(R.id.holder_time_text).performClick();
        idle(10);
        ctl.resume();
        // The count-up choice lands in the prefs time, while the seeded row keeps time 25 and
        // theme 2.
        assertEquals(1666, prefs.getTime());
        assertEquals(25, dao.readInt("item", "Read", "time"));
        assertEquals(2, dao.readInt("item", "Read", "theme"));
        assertTrue(small.isInfinite);
        assertEquals("Count up", small.timeText.getText().toString());
    }

    @Test
    public void musicPickedAndToggledPlaysInService() {
        // Every source reports a 60 s duration and no preparation delay, so playback can start
        // under the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        dao.insertItem("Read", 2, 25, 10000000, 0);
        SmallActivity small = timer(0, "Read").get();
        AppPreferences prefs = new AppPreferences(app);
        // Start the timer: its service runs and the first tick shows the running layout.
        small.startButton.performClick();
        // 800 ms lets the start click's posted work run before the recorded service start is read.
        idle(800);
        // Robolectric only records startService, so the service is built from that intent to make
        // its player inspectable.
        Intent start = shadowOf(app).getNextStartedService();
        TimerService service = Robolectric.buildService(TimerService.class, start).create().startCommand(0, 0).get();
        idle(1000);
        assertEquals(View.VISIBLE, small.musicButton.getVisibility());

        small.musicButton.performClick();
        idle(10);
        assertEquals("Tap the sound's name to choose another sound", ShadowToast.getTextOfLatestToast());
        // The first press plays track 0 and shows the hint toast.
        assertEquals(0, service.musicPlayer.currentIndex);
        assertTrue(service.musicPlayer.primaryPlayer.isPlaying());
        assertEquals(View.VISIBLE, small.musicText.getVisibility());
        assertEquals("Tone C3", small.musicText.getText().toString());

        small.musicText.performClick();
        OptMusicActivity m = startNext(small, OptMusicActivity.class);
        // The current sound's row is decorated with a note sign and padding; other rows show the
        // bare name.
        assertEquals("♪  Tone C3      ", text(row(m.recyclerView, 0), R.id.holder_music_name_text));
        assertEquals("Tone A3", text(row(m.recyclerView, 4), R.id.holder_music_name_text));
        // The row's plan view is the click target for choosing sound 4.
        row(m.recyclerView, 4).findViewById(R.id.holder_music_name_plan).performClick();
        idle(10);
        // The pick is saved as play id 4, and the picker closes.
        assertEquals(4, prefs.getPlayId());
        assertTrue(m.isFinishing());
        assertEquals(4, service.musicPlayer.currentIndex); // command 4 played the new track
        assertTrue(service.musicPlayer.primaryPlayer.isPlaying());

        // Second press: command 5 stops it, and the hint is not shown again.
        int toasts = ShadowToast.shownToastCount();
        small.musicButton.performClick();
        idle(10);
        assertEquals(toasts, ShadowToast.shownToastCount());
        // Play status 0 and a player in the END state, which MediaPlayer reaches only after
        // release.
        assertEquals(0, prefs.getPlayStatus());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(service.musicPlayer.primaryPlayer).getState());
        // The sound name is hidden again once nothing plays.
        assertEquals(View.GONE, small.musicText.getVisibility());
    }
}
