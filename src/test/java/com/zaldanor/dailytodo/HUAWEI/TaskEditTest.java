/*
 * Robolectric tests of the new or edited task screen. It is reached from the today page's add row
 * for a new task and from a task timer's settings button for an edit. Each test fills in the
 * OptRightFragment fields, clicks a save or delete button, then checks the item and paper rows
 * through the dao and what happened to the screens. Renames and deletes reach an already open
 * timer, which updates its name or closes.
 */
package com.zaldanor.dailytodo.HUAWEI;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.OptRightFragment;

import com.zaldanor.dailytodo.HUAWEI.afs.MainActivity;
import com.zaldanor.dailytodo.HUAWEI.afs.OptManyThingActivity;
import com.zaldanor.dailytodo.HUAWEI.afs.SmallActivity;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The new or edited task screen (OptManyThingActivity's OptRightFragment page). */
public class TaskEditTest extends AppTestBase {

    /** The today page's add row opens the new-task screen. */
    OptManyThingActivity openNew() {
        MainActivity main = startMain(2);
        RecyclerView rv = MainActivity.getTodayFragment(main).recyclerView;
        // The add row is always the adapter's last item.
        row(rv, rv.getAdapter().getItemCount() - 1).findViewById(R.id.holder_item_add).performClick();
        return startNext(main, OptManyThingActivity.class);
    }

    /** A task's timer (as the today page opens it), then its settings button. */
    SmallActivity timer(String name) {
        // The extras match what the today page sends, so the timer behaves as in real use.
        Intent i = new Intent(app, SmallActivity.class).putExtra("isSmall", 0).putExtra("theme", 2)
                .putExtra("time", 25).putExtra("name", name);
        return Robolectric.buildActivity(SmallActivity.class, i).setup().get();
    }

    OptManyThingActivity openEdit(SmallActivity small) {
        small.settingButton.performClick();
        // startNext builds the recorded start intent into the edit screen; the idle lets it load
        // the task's stored values.
        OptManyThingActivity opt = startNext(small, OptManyThingActivity.class);
        idle(100);
        return opt;
    }

    static int today() {
        Calendar c = Calendar.getInstance();
        // Today as yyyymmdd, the same format the paper entry and over fields hold.
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void newTaskMakesRowsAndOpensItsTimer() {
        dao.insertItem("Read", 2, 25, 10000000, 0);
        OptManyThingActivity opt = openNew();
        OptRightFragment r = opt.optRightFragment;
        // The screen opens on page 1, the task form; page 0 holds the theme list.
        assertEquals(1, opt.pager.getCurrentItem());
        assertEquals("No fixed days.", r.aboutView.getText().toString());
        r.editText.setText("Walk");
        r.weekLabel1.performClick();
        r.weekLabel2.performClick();
        r.weekLabel3.performClick();
        r.weekLabel2.performClick(); // a second click takes Tue off again
        r.weekLabel7.performClick();
        // Labels toggle, so Tue clicked twice drops out and leaves Mon, Wed and Sun.
        assertEquals("Every week: Mon, Wed, Sun.", r.aboutView.getText().toString());
        // A theme picked on the first page is not stored yet, but goes into the new row.
        r.goLeftLayout.performClick();
        idle(100);
        // Picking a theme returns the pager to the form, as the next assert checks.
        row(opt.themeFragment.recyclerView, 5).findViewById(R.id.theme_root).performClick();
        idle(100);
        assertEquals(1, opt.pager.getCurrentItem());
        r.saveButton.performClick();

        // As the asserts pair them, the first digit is 1 and the next seven stand for Mon to Sun:
        // Mon, Wed, Sun gives 11010001 and "Every day" gives 11111111.
        assertEquals(11010001, dao.readInt("item", "Walk", "day"));
        assertEquals(5, dao.readInt("item", "Walk", "theme"));
        assertEquals(25, dao.readInt("item", "Walk", "time"));
        // Saving a new task also starts its record, dated today.
        assertEquals(today(), dao.readInt("paper", "Walk", "entry"));
        assertTrue(opt.isFinishing());
        SmallActivity small = startNext(opt, SmallActivity.class);
        assertEquals("Walk time", small.nameText.getText().toString());
        // The new task's timer opens at once, using the default 25 minutes.
        assertEquals("25:00", small.timeText.getText().toString());
    }

    @Test
    public void editRefusesUsedOrEmptyNameThenRenamesAndStoresDays() {
        dao.insertItem("Read", 2, 25, 10100001, 0);
        dao.insertItem("Walk", 3, 25, 10000000, 0);
        SmallActivity small = timer("Read");
        OptManyThingActivity opt = openEdit(small);
        OptRightFragment r = opt.optRightFragment;
        assertEquals("Read", r.editText.getText().toString());
        assertEquals("Every week: Tue, Sun.", r.aboutView.getText().toString());

        r.editText.setText("Walk");
        r.saveButton2.performClick();
        // Both refusals only show a toast: the screen stays open and Read is not touched.
        assertEquals("An activity with this name already exists", ShadowToast.getTextOfLatestToast());
        r.editText.setText("");
        r.saveButton2.performClick();
        assertEquals("The activity name can't be empty", ShadowToast.getTextOfLatestToast());
        assertFalse(opt.isFinishing());
        assertTrue(dao.exists("item", "Read"));

        r.editText.setText("Study");
        // This label sets every day, giving 11111111.
        r.leftLabel.performClick();
        assertEquals("Every day.", r.aboutView.getText().toString());
        r.saveButton.performClick();
        idle(10);
        assertFalse(dao.exists("item", "Read"));
        // A rename moves the record as well, so no paper row is left under the old name.
        assertFalse(dao.exists("paper", "Read"));
        assertTrue(dao.exists("paper", "Study"));
        assertEquals(11111111, dao.readInt("item", "Study", "day"));
        assertTrue(opt.isFinishing());
        // The timer heard 99999999 and shows the new name.
        assertEquals("Study time", small.nameText.getText().toString());
    }

    @Test
    public void deleteAfterConfirming() {
        dao.insertItem("Read", 2, 25, 10000000, 0);
        SmallActivity small = timer("Read");
        OptRightFragment r = openEdit(small).optRightFragment;
        r.deleteButton.performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(10);
        // Cancelling the confirmation leaves the task in place.
        assertTrue(dao.exists("item", "Read"));
        r.deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        // No time yet: task and record go; the timer closes on 99996666.
        assertFalse(dao.exists("item", "Read"));
        assertFalse(dao.exists("paper", "Read"));
        assertTrue(small.isFinishing());
    }

    @Test
    public void deletedTaskWithTimeKeepsItsRecordAndANewOneReopensIt() {
        dao.insertItem("Walk", 3, 25, 10000000, 0);
        // This record holds 50 minutes, which keeps it alive when its task is deleted.
        dao.insertPaper("Walk", 20240101, 50, 2, 20240102, 0, 2, 0);
        OptRightFragment r = openEdit(timer("Walk")).optRightFragment;
        r.deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertFalse(dao.exists("item", "Walk"));
        // The record is kept and closed with today's date instead of being removed.
        assertEquals(today(), dao.readInt("paper", "Walk", "over"));

        OptManyThingActivity opt = openNew();
        opt.optRightFragment.editText.setText("Walk");
        opt.optRightFragment.saveButton2.performClick();
        assertTrue(dao.exists("item", "Walk"));
        // A new task with the old name reopens the same record: its end date is cleared, its 50
        // minutes stay, and no second record is made.
        assertEquals(0, dao.readInt("paper", "Walk", "over"));
        assertEquals(50, dao.readInt("paper", "Walk", "alltime"));
        assertEquals(1, dao.loadPapers().size());
    }
}
