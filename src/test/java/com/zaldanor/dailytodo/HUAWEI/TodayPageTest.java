/*
 * Robolectric tests of the today page in MainActivity seed tasks and paper records through dao,
 * open the page, and read its RecyclerView rows, its summary texts and the storage behind them.
 * Drag and swipe are driven by calling the page's ItemTouchHelper callback directly, reached
 * through reflection. Each reorder is checked on screen, in storage and after a reload. Swipe
 * deletes and back on the quick timer go through confirm dialogs, answered with press. The
 * tall-screen qualifier keeps every row laid out, since findViewHolderForAdapterPosition gives
 * null for rows that are not.
 */
package com.zaldanor.dailytodo.HUAWEI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.TodayFragment;
import app.data.TodoItem;
import app.todo.helper.AppPreferences;
import app.todo.helper.TaskFilter;

import com.zaldanor.dailytodo.HUAWEI.afs.MainActivity;
import com.zaldanor.dailytodo.HUAWEI.afs.OptManyThingActivity;
import com.zaldanor.dailytodo.HUAWEI.afs.SmallActivity;
import com.zaldanor.dailytodo.HUAWEI.afs.TimerService;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The today page, its drag and swipe, and the quick timer from it. */
@Config(qualifiers = "h1000dp")
public class TodayPageTest extends AppTestBase {
    private MainActivity main;
    private TodayFragment page;
    private RecyclerView rv;

    /**
     * The same year*10000 + month*100 + day integer the tests store as dates, so the 3rd of July
     * becomes the year followed by 0703.
     */
    static int dateNumber(LocalDate d) {
        return d.getYear() * 10000 + d.getMonthValue() * 100 + d.getDayOfMonth();
    }

    /** Reading (every day, open), Running (every day, done), Piano (no days, count-up). */
    private void startWithTasks() {
        // Day digits are a leading 1 and then one digit per weekday, Monday to Sunday; the last
        // item argument marks a task done; 1666 minutes is the count-up marker. The add row
        // follows the three tasks, at position 3.
        dao.insertMaster(dateNumber(LocalDate.now()));
        dao.insertItem("Reading", 3, 25, 11111111, 0);
        dao.insertItem("Running", 7, 30, 11111111, 1);
        dao.insertItem("Piano", 5, 1666, 10000000, 0);
        dao.insertPaper("Reading", 20260101, 120, 4, 0, 0, 0, 0);
        dao.insertPaper("Running", 20260101, 0, 0, 0, 0, 0, 0);
        main = startMain(2);
        page = main.todayFragment;
        rv = page.recyclerView;
    }

    static View row(RecyclerView rv, int position) {
        // Throws if the row at this position is not laid out, since the holder lookup then gives
        // null.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(RecyclerView rv, int position, int id) {
        return ((TextView) row(rv, position).findViewById(id)).getText().toString();
    }

    /** The given text of the first count rows, in adapter order. */
    static List<String> shown(RecyclerView rv, int count, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count; i++) out.add(text(rv, i, id));
        return out;
    }

    private List<String> shownNames() {
        // Counts only the tasks, so the add row after them is left out.
        return shown(rv, page.tasks.size(), R.id.holder_item_name);
    }

    private List<String> names(List<TodoItem> items) {
        List<String> out = new ArrayList<>();
        for (TodoItem item : items) out.add(item.name);
        return out;
    }

    /** The rows show the order, storage holds it, and a reload of the page keeps it. */
    private void assertShownAndStored(String... names) {
        List<String> order = Arrays.asList(names);
        assertEquals(order, shownNames());
        assertEquals(order, names(dao.getAllItems()));
        // Reloads from storage, so an order held only in the adapter would show up as a mismatch.
        TodayFragment.triggerRefresh(page);
        idle(1000);
        assertEquals(order, shownNames());
    }

    private ItemTouchHelper.Callback touchCallback() throws Exception {
        // ItemTouchHelper keeps its callback in a private field with no getter; this lookup fails
        // if the library renames that field.
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        return (ItemTouchHelper.Callback) field.get(page.itemTouchHelper);
    }

    private void swipe(int position) throws Exception {
        // Calls the callback as a finished left swipe would, without simulating the gesture.
        touchCallback().onSwiped(rv.findViewHolderForAdapterPosition(position), ItemTouchHelper.LEFT);
        idle(100);
    }

    static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle(1000);
    }

    @Test
    public void todayPageListsTasksAndOpensThem() {
        app.getSharedPreferences("todayzhuangtai", 0).edit().putInt("todaytime", 135).commit();
        startWithTasks();
        LocalDate now = LocalDate.now();
        assertEquals(String.format("%d.%02d.%02d %s", now.getYear(), now.getMonthValue(), now.getDayOfMonth(),
                now.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH)), page.dateText.getText().toString());
        // Reading is open today, Running is done and Piano has no days, so one task is left.
        assertEquals("Left to do today: 1", page.progressText.getText().toString());
        // 135 minutes is 2 × 60 + 15.
        assertEquals("Focused today: 2 h 15 min", page.statsText.getText().toString());

        assertEquals(Arrays.asList("Reading", "Running", "Piano"), shownNames());
        // The page and its activity share one database connection.
        assertSame(main.database, page.taskRepository);
        assertEquals("25:00", text(rv, 0, R.id.holder_item_time));
        // A count-up task shows dashes instead of a duration.
        assertEquals("- - : - -", text(rv, 2, R.id.holder_item_time));
        assertEquals("No fixed days", text(rv, 2, R.id.holder_item_text));
        // the red dot only on today's unfinished task
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.holder_item_red).getVisibility());
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.holder_item_red).getVisibility());
        assertEquals(View.GONE, row(rv, 2).findViewById(R.id.holder_item_red).getVisibility());

        row(rv, 3).findViewById(R.id.holder_item_add).performClick();
        Intent add = shadowOf(main).getNextStartedActivity();
        assertEquals(OptManyThingActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(1, add.getIntExtra("isNew", 0));

        row(rv, 0).findViewById(R.id.holder_item_plan).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SmallActivity.class.getName(), open.getComponent().getClassName());
        // The row's plan button opens a task timer, not the quick one, with the task's name and
        // minutes.
        assertEquals(0, open.getIntExtra("isSmall", 1));
        assertEquals("Reading", open.getStringExtra("name"));
        assertEquals(25, open.getIntExtra("time", 0));
    }

    @Test
    public void progressLineAllDoneNoneTodayAndShortFocus() {
        app.getSharedPreferences("todayzhuangtai", 0).edit().putInt("todaytime", 45).commit();
        dao.insertItem("Reading", 3, 25, 11111111, 1);
        dao.insertItem("Piano", 5, 25, 10000000, 0);
        main = startMain(2);
        page = main.todayFragment;
        assertEquals("All of today's tasks are done", page.progressText.getText().toString());
        // Hours are shown even when they are zero.
        assertEquals("Focused today: 0 h 45 min", page.statsText.getText().toString());

        // With no days left for Reading, no task falls on today.
        dao.updateInt("item", "Reading", "day", 10000000);
        TodayFragment.triggerRefresh(page);
        idle(1000);
        assertEquals("No tasks today", page.progressText.getText().toString());
    }

    @Test
    public void weekdayDigits() {
        TaskFilter filter = new TaskFilter();
        // 1 then one digit per weekday Mon..Sun; DAY_OF_WEEK 1 is Sunday, 2 Monday, 7 Saturday
        int tueSun = 10100001;
        assertTrue(filter.isOnWeekDay(tueSun, 1));
        assertTrue(filter.isOnWeekDay(tueSun, 3));
        assertFalse(filter.isOnWeekDay(tueSun, 2));
        // 0 is no DAY_OF_WEEK, so even an every-day task fails.
        assertFalse(filter.isOnWeekDay(11111111, 0));
        List<TodoItem> items = Arrays.asList(new TodoItem("Mon", 0, 25, 11000000, 1),
                new TodoItem("Sat", 0, 25, 10000010, 0), new TodoItem("All", 0, 25, 11111111, 0));
        // Monday (2) keeps Mon and All, and Saturday (7) keeps Sat and All, in list order.
        assertEquals(Arrays.asList("Mon", "All"), names(filter.filterByWeekDay(items, 2)));
        assertEquals(Arrays.asList("Sat", "All"), names(filter.filterByWeekDay(items, 7)));
        // An out-of-range day gives null, not an empty list.
        assertNull(filter.filterByWeekDay(items, 8));
        // Only Mon has its done flag set.
        assertEquals(1, filter.countDone(items));
    }

    @Test
    public void dragSwapsRowsAndStoredOrder() throws Exception {
        startWithTasks();
        ItemTouchHelper.Callback callback = touchCallback();
        // one drag of Reading two rows down arrives as two moves of the same holder
        RecyclerView.ViewHolder dragged = rv.findViewHolderForAdapterPosition(0);
        // First move: Reading and Running trade places, so Reading is now at 1.
        assertTrue(callback.onMove(rv, dragged, rv.findViewHolderForAdapterPosition(1)));
        idle(500);
        // The same holder, now at 1, moves to 2, giving Running, Piano, Reading.
        callback.onMove(rv, dragged, rv.findViewHolderForAdapterPosition(2));
        idle(500);
        // a move onto the add row is ignored
        callback.onMove(rv, rv.findViewHolderForAdapterPosition(2), rv.findViewHolderForAdapterPosition(3));
        idle(500);
        assertShownAndStored("Running", "Piano", "Reading");
    }

    @Test
    public void fastDragOverSeveralRowsStoresTheShownOrder() throws Exception {
        startWithTasks();
        // Chess is added last: Reading, Running, Piano, Chess.
        dao.insertItem("Chess", 1, 25, 11111111, 0);
        TodayFragment.triggerRefresh(page);
        idle(1000);
        ItemTouchHelper.Callback callback = touchCallback();
        // A jump over rows moves rather than swaps: Reading lands at 2 and the rows between shift
        // up, giving Running, Piano, Reading, Chess.
        callback.onMove(rv, rv.findViewHolderForAdapterPosition(0), rv.findViewHolderForAdapterPosition(2));
        idle(500);
        // Chess moves from 3 to 1 and pushes Piano and Reading down, giving Running, Chess, Piano,
        // Reading.
        callback.onMove(rv, rv.findViewHolderForAdapterPosition(3), rv.findViewHolderForAdapterPosition(1));
        idle(500);
        assertShownAndStored("Running", "Chess", "Piano", "Reading");
    }

    @Test
    @Config(qualifiers = "w320dp-h533dp")
    public void longListScrollsToAddRowAndBack() {
        // Twelve tasks on a small screen, so the add row at position 12 is only reached by
        // scrolling.
        for (int i = 0; i < 12; i++) dao.insertItem("Task " + i, i, 25, 11111111, 0);
        main = startMain(2);
        page = main.todayFragment;
        rv = page.recyclerView;
        rv.scrollBy(0, 5000);
        idle(1000);
        View add = row(rv, 12).findViewById(R.id.holder_item_add);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        mainController.pause().stop();
        startNext(main, OptManyThingActivity.class).onBackPressed();
        // The page comes back through restart and resume after the add screen is left with back.
        mainController.restart().resume();
        idle(1000);
        assertTrue(rv.getChildCount() > 1);
        // Every row laid out after the return must hide the add control and fill its height with
        // the background its position gets.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View item = rv.getChildAt(i);
            View root = item.findViewById(R.id.holder_item_root);
            assertEquals(View.GONE, item.findViewById(R.id.holder_item_add).getVisibility());
            assertEquals(item.getHeight(), root.getHeight());
            assertEquals(page.backgroundProvider.getIconRes(rv.getChildAdapterPosition(item)),
                    shadowOf(root.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void swipeDeletesAfterConfirming() throws Exception {
        startWithTasks();
        swipe(0);
        press(DialogInterface.BUTTON_POSITIVE);
        // Confirming removes Reading from the rows and from storage.
        assertEquals(Arrays.asList("Running", "Piano"), shownNames());
        assertEquals(Arrays.asList("Running", "Piano"), names(dao.getAllItems()));
        // Reading has time, so its record is closed with today's date
        assertEquals(dateNumber(LocalDate.now()), dao.readInt("paper", "Reading", "over"));
    }

    @Test
    public void swipeCancelKeepsAndRecordWithoutTimeIsDeleted() throws Exception {
        startWithTasks();
        swipe(1);
        // Cancel keeps the Running row and its stored task.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("Reading", "Running", "Piano"), shownNames());
        assertTrue(dao.exists("item", "Running"));

        swipe(1);
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(dao.exists("item", "Running"));
        // Running has 0 minutes, so its record is deleted rather than closed.
        assertFalse(dao.exists("paper", "Running"));

        // swiping the add row opens no dialog
        AlertDialog last = (AlertDialog) ShadowDialog.getLatestDialog();
        // After the delete, position 2 is the add row.
        swipe(2);
        assertSame(last, ShadowDialog.getLatestDialog());
        assertEquals(2, dao.getAllItems().size());
    }

    @Test
    public void quickTimerFromStartButtonDiscardedAfterConfirming() {
        dao.insertMaster(dateNumber(LocalDate.now()));
        // The quick timer takes its theme and minutes from these preferences: theme 4 and 1
        // minute.
        app.getSharedPreferences("smallzhuangtai", 0).edit().putInt("stheme", 4).putInt("stime", 1).commit();
        main = startMain(2);
        main.todayFragment.startButton.performClick();
        SmallActivity timer = startNext(main, SmallActivity.class);
        assertTrue(timer.isSmall);
        assertEquals(4, timer.themeIndex);
        assertEquals("1:00", timer.timeText.getText().toString());

        timer.startButton.performClick();
        idle(1000);
        Intent service = shadowOf(app).getNextStartedService();
        while (service.getComponent() == null) service = shadowOf(app).getNextStartedService();
        assertEquals(TimerService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(TimerService.class, service).create().startCommand(0, 0);
        // One minute plus a margin, so the session finishes.
        idle(62000);
        AppPreferences prefs = new AppPreferences(app);
        assertEquals(4, prefs.getStatus());
        assertEquals(View.VISIBLE, timer.findViewById(R.id.small_activity_b_group0).getVisibility());

        // back asks first; cancel keeps the finished session, confirm discards it
        timer.onBackPressed();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(timer.isFinishing());
        assertEquals(4, prefs.getStatus());
        timer.onBackPressed();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(timer.isFinishing());
        // Discarding resets the status and saves nothing: no paper record and no minutes on the
        // master row.
        assertEquals(1, prefs.getStatus());
        assertEquals(0, dao.loadPapers().size());
        assertEquals(0, dao.readInt("master", "one", "alltime"));
    }
}
