/*
 * Robolectric tests of the records page: each test seeds the database through the shared dao,
 * starts the main activity with startMain(2), turns the pager to page 0 and reads rows by view id
 * through the statically imported helpers. The asserts pin down the page's rules. Records are
 * ordered by their minutes, largest first, and the top three get badges one to three. The header
 * is the saved s1 text plus the day count. Deleting a record takes its minutes off the master
 * total. A leftre broadcast reloads only when the page is turned back to.
 */
package com.zaldanor.dailytodo.HUAWEI;

import static com.zaldanor.dailytodo.HUAWEI.TodayPageTest.*;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import app.callbacks.PaperListFragment;
import app.todo.helper.DateHelper;

import com.zaldanor.dailytodo.HUAWEI.afs.MainActivity;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The records page (PaperListFragment, the pager's page 0). */
@Config(qualifiers = "h1000dp")
public class RecordsPageTest extends AppTestBase {
    private MainActivity main;
    private PaperListFragment page;

    /** Master row begun ten days ago with 545 minutes; four records, B closed on Jan 5. */
    private void startOnRecords(String header) {
        // The start date ten days back is what makes the header read "Day 10".
        dao.insertMaster(dateNumber(LocalDate.now().minusDays(10)));
        // 545 minutes is 9 × 60 + 5, shown below as "9 h 5 min".
        dao.updateInt("master", "one", "alltime", 545);
        dao.updateText("master", "one", "s1", header);
        dao.insertPaper("A", 20260101, 120, 4, 0, 0, 0, 0);
        // As the asserts read it, the third value is minutes (300 shows as "5 h 0 min"), the
        // fourth is the focus count ("6 times") and the last is the end date; 0 there shows as
        // "now".
        dao.insertPaper("B", 20260102, 300, 6, 0, 0, 0, 20260105);
        dao.insertPaper("C", 20260103, 5, 1, 0, 0, 0, 0);
        dao.insertPaper("D", 20260104, 60, 2, 0, 0, 0, 0);
        // Mode 2 starts the main pages directly; the language picker and guide steps are skipped.
        main = startMain(2);
        main.pager.setCurrentItem(0);
        // The wait lets the page load its list before its views are read.
        idle(500);
        page = main.paperListFragment;
    }

    private List<String> shownNames() {
        // Reads the name view of every row up to items.size(), so rows off screen would fail
        // rather than be silently dropped; the h1000dp qualifier gives the list room for all rows.
        return shown(page.recyclerView, page.items.size(), R.id.holder_paper_name);
    }

    /** Which of the three badges a row shows, as "1", "2", "3" or "". */
    private String badge(int position) {
        // Concatenates the numbers of every visible badge, so a row wrongly showing two would read
        // "12" and fail an assert for exactly one.
        String shown = "";
        int[] ids = {R.id.img_no1, R.id.img_no2, R.id.img_no3};
        for (int i = 0; i < 3; i++) {
            if (row(page.recyclerView, position).findViewById(ids[i]).getVisibility() == View.VISIBLE) shown += (i + 1);
        }
        return shown;
    }

    private void longPressAndPress(int position, int button) {
        // The long press on this inner view is what opens the delete confirmation; press then
        // clicks one of its buttons.
        row(page.recyclerView, position).findViewById(R.id.holder_papaer_pan).performLongClick();
        idle(100);
        press(button);
    }

    @Test
    public void recordsSortedWithBadgesHeaderAndTotal() {
        startOnRecords("Me - ");
        // Order follows minutes (B 300, A 120, D 60, C 5), not start date or insertion order.
        assertEquals(Arrays.asList("B", "A", "D", "C"), shownNames());
        assertEquals("1", badge(0));
        assertEquals("2", badge(1));
        assertEquals("3", badge(2));
        assertEquals("", badge(3));
        assertEquals("2026.01.02 ~ 2026.01.05", text(page.recyclerView, 0, R.id.holder_paper_time));
        assertEquals("2026.01.01 ~ now", text(page.recyclerView, 1, R.id.holder_paper_time));
        assertEquals("Focused 6 times, total 5 h 0 min", text(page.recyclerView, 0, R.id.holder_paper_text));
        // The s1 text is used verbatim as the prefix, including its trailing dash and space.
        assertEquals("Me - Day 10", page.upText.getText().toString());
        assertEquals("Total focus: 9 h 5 min", page.downText.getText().toString());
        assertEquals(View.GONE, page.emptyText.getVisibility());
    }

    @Test
    public void emptyHeaderTextFallsBackAndEmptyListSaysSo() {
        // Master starts today and s1 is never set, so the header falls back to the default prefix
        // with Day 0.
        dao.insertMaster(dateNumber(LocalDate.now()));
        main = startMain(2);
        page = main.paperListFragment;
        assertEquals("DailyToDo - Day 0", page.upText.getText().toString());
        assertEquals(View.VISIBLE, page.emptyText.getVisibility());
        assertEquals("No records yet", page.emptyText.getText().toString());
    }

    @Test
    public void longPressDeleteAfterConfirmingTakesTimeOffTotal() {
        startOnRecords("");
        // The negative button keeps both the row and the 545-minute total.
        longPressAndPress(0, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("B", "A", "D", "C"), shownNames());
        assertEquals(545, dao.readInt("master", "one", "alltime"));

        longPressAndPress(0, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("A", "D", "C"), shownNames());
        // After B goes, badges are ranked again, so A now carries badge 1.
        assertEquals("1", badge(0));
        // 545 − 300 = 245 minutes, shown below as 4 h 5 min.
        assertEquals(245, dao.readInt("master", "one", "alltime"));
        assertEquals("Total focus: 4 h 5 min", page.downText.getText().toString());
    }

    @Test
    public void leftreBroadcastReloads() {
        startOnRecords("");
        // E is inserted after the page loaded, so only a reload can show it.
        dao.insertPaper("E", 20260104, 999, 2, 0, 0, 0, 0);
        // only num 1 reloads
        app.sendBroadcast(new Intent("com.zaldanor.dailytodo.leftre"));
        // This intent carries no extras, so the page keeps its old list.
        idle(500);
        assertEquals(4, page.items.size());
        // turning back to this page sends the broadcast
        main.pager.setCurrentItem(1);
        idle(500);
        main.pager.setCurrentItem(0);
        idle(500);
        // E's 999 minutes put it first after the reload.
        assertEquals(Arrays.asList("E", "B", "A", "D", "C"), shownNames());
        assertEquals("1", badge(0));
    }

    @Test
    public void dayCountCrossesYearsAndLeapDays() {
        DateHelper dates = new DateHelper(startMain(2));
        // 2024 is a leap year, so Feb 28 to Mar 1 spans Feb 29 and counts 2.
        assertEquals(2, dates.daysBetween(20240228, 20240301));
        assertEquals(1, dates.daysBetween(20230228, 20230301));
        // The span includes Feb 29, 2024, so a calendar year here is 366 days.
        assertEquals(366, dates.daysBetween(20231231, 20241231));
        // Mar 2024 to Mar 2025 passes no Feb 29, so it counts 365.
        assertEquals(365, dates.daysBetween(20240301, 20250301));
        // an unset or later start counts 0
        assertEquals(0, dates.daysBetween(0, 20240301));
        assertEquals(0, dates.daysBetween(20240302, 20240301));
        // Under an hour the hours part is left out, while 60 already shows "1 h 0 min".
        assertEquals("59 min", dates.formatMinutes(59));
        assertEquals("1 h 0 min", dates.formatMinutes(60));
    }
}
