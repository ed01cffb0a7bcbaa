/*
 * Robolectric tests of the settings screen, reached from the main activity the way a user reaches
 * it. The records page's button is clicked, and the recorded start intent is built into a
 * SettingActivity controller. leave() ends that screen with back and a full lifecycle teardown, so
 * the effects of its destroy can be checked on the dao and on the still-running main activity.
 * Backup and restore run against a file in external storage. The permission tests drive the
 * request, rationale and result callback by hand, because Robolectric never answers a permission
 * request itself.
 */
package com.zaldanor.dailytodo.HUAWEI;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.todo.helper.DateHelper;
import app.todo.helper.SoundEffectPlayer;

import com.zaldanor.dailytodo.HUAWEI.afs.MainActivity;
import com.zaldanor.dailytodo.HUAWEI.afs.SettingActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen's header text, sound switch, backup/restore and clearing. */
public class SettingsTest extends AppTestBase {
    /**
     * This is the storage permission the backup and restore paths check; GRANTED is the result
     * array handed to onRequestPermissionsResult to simulate the user allowing it.
     */
    static final String PERM = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED};
    MainActivity main;

    /** Two tasks and one record, then the main pages behind the licence check. */
    void startWithData() {
        // Two tasks give the clear test a count to drop from 2 to 0; Run is deleted in the backup
        // tests to prove a restore brings it back.
        dao.insertItem("Read", 1, 25, 10000000, 0);
        dao.insertItem("Run", 2, 25, 10000000, 0);
        dao.insertPaper("Read", 20240101, 50, 2, 25, 25, 1, 0);
        main = startMain(2);
    }

    /** Opens settings with the records page's button. */
    ActivityController<SettingActivity> openSettings() {
        main.findViewById(R.id.paper_list_setting).performClick();
        // Robolectric only records the started intent, so the screen is built from it; setup()
        // runs it through create, start and resume.
        return Robolectric.buildActivity(SettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
    }

    /** Leaves settings with back, as the user does; its onDestroy saves and broadcasts. */
    static void leave(ActivityController<SettingActivity> c) {
        c.get().onBackPressed();
        // finish() alone does not destroy a controller-built activity, so the lifecycle is driven
        // to destroy explicitly; the idle then lets the resulting broadcast reach the main
        // activity.
        c.pause().stop().destroy();
        idle(100);
    }

    String header() {
        // Reads the records page's header on the main activity, which stays alive under settings.
        return ((TextView) main.findViewById(R.id.paper_up_text)).getText().toString();
    }

    /** Clicks a button of the newest dialog; androidx dialogs post the click. */
    static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle(10);
    }

    static String message() {
        // Reads the standard message view of the newest dialog; this is used to check which of
        // several chained dialogs is open.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void headerTextEditedOrClearedShowsOnRecordsPage() {
        startWithData();
        assertEquals("DailyToDo - Day 0", header());
        ActivityController<SettingActivity> c = openSettings();
        // The text is saved only on leaving, so the header is checked after leave.
        c.get().editText.setText("My days - ");
        leave(c);
        assertEquals("My days - Day 0", header());

        // Reopened: the saved text is shown; focusing shows done and clear; clear empties it.
        c = openSettings();
        SettingActivity s = c.get();
        assertEquals("My days - ", s.editText.getText().toString());
        // The done and clear panel is hidden until the field has focus.
        assertEquals(View.GONE, s.signRePanel.getVisibility());
        s.editText.requestFocus();
        assertEquals(View.VISIBLE, s.signRePanel.getVisibility());
        s.signReView.performClick();
        assertEquals("", s.editText.getText().toString());
        leave(c);
        // Clearing falls back to the default prefix, the same as a header never set.
        assertEquals("DailyToDo - Day 0", header());
    }

    @Test
    public void soundSwitchStopsEffects() {
        startWithData();
        ActivityController<SettingActivity> c = openSettings();
        // Sound is on by default.
        assertTrue(c.get().soundSwitch.isChecked());
        c.get().soundSwitch.performClick();
        // The same player instance is used across both visits, so its SoundPool shadow records
        // every play; play(1) is checked against R.raw.yx_done.
        SoundEffectPlayer player = SoundEffectPlayer.getInstance(app);
        player.play(1);
        assertFalse(shadowOf(player.soundPool).wasResourcePlayed(R.raw.yx_done));
        leave(c);
        // The stored choice shows on the next visit; switching back on plays again.
        c = openSettings();
        assertFalse(c.get().soundSwitch.isChecked());
        c.get().soundSwitch.performClick();
        player.play(1);
        assertTrue(shadowOf(player.soundPool).wasResourcePlayed(R.raw.yx_done));
    }

    @Test
    public void backupAndRestoreBringDataBack() {
        // With the permission granted up front, backup runs at once without a request.
        shadowOf(app).grantPermissions(PERM);
        startWithData();
        SettingActivity s = openSettings().get();
        // Backup and restore both use this fixed file at the root of external storage.
        File backup = new File(Environment.getExternalStorageDirectory(), "DailytodoData.db");
        s.dataOutView.performClick();
        assertEquals("Backup done", ShadowToast.getTextOfLatestToast());
        assertTrue(backup.length() > 0);
        assertEquals("y", dao.readText("master", "one", "s0"));

        // Deleting Run after the backup lets the restore prove it brings old data back.
        dao.deleteItem("item", "Run");
        s.dataInView.performClick();
        // Restore asks for confirmation before it runs.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Restore done", ShadowToast.getTextOfLatestToast());
        assertNotNull(dao.getItem("Run"));

        // Without a backup file the restore fails with its toast.
        backup.delete();
        s.dataInView.performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Restore failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingPermissionIsRequestedFirst() {
        shadowOf(app).denyPermissions(PERM);
        startWithData();
        SettingActivity s = openSettings().get();
        File backup = new File(Environment.getExternalStorageDirectory(), "DailytodoData.db");
        s.dataOutView.performClick();
        // Backup is held back until the answer; request code 1 is what the answer must carry to
        // resume it.
        ShadowActivity.PermissionsRequest req = shadowOf(s).getLastRequestedPermission();
        assertEquals(1, req.requestCode);
        assertArrayEquals(new String[]{PERM}, req.requestedPermissions);
        assertFalse(backup.exists());
        // The system's answer runs the pending backup.
        s.onRequestPermissionsResult(1, req.requestedPermissions, GRANTED);
        assertTrue(backup.exists());

        // When a rationale is due, a dialog explains first; its OK asks, and the answer restores.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PERM, true);
        dao.deleteItem("item", "Run");
        s.dataInView.performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Storage permission is needed to back up and restore data.", message());
        press(DialogInterface.BUTTON_POSITIVE);
        // Java evaluates the first argument before the assignment, so this compares the old
        // request with the new one and leaves the new one in req.
        assertNotSame(req, req = shadowOf(s).getLastRequestedPermission());
        s.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, GRANTED);
        assertNotNull(dao.getItem("Run"));
    }

    @Test
    public void clearAllDataAfterTwoConfirmations() {
        startWithData();
        ActivityController<SettingActivity> c = openSettings();
        SettingActivity s = c.get();
        s.editText.setText("My days - ");
        // Cancelling the second warning keeps everything.
        s.dataCleanView.performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, dao.getAllItems().size());

        s.dataCleanView.performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("All data will be reset. This can't be undone.", message());
        press(DialogInterface.BUTTON_POSITIVE);
        // The second confirmation finishes the screen; the reset is checked only after leave has
        // destroyed it.
        assertTrue(s.isFinishing());
        leave(c);
        assertEquals(0, dao.getAllItems().size());
        assertEquals(0, dao.loadPapers().size());
        // After the reset the master table holds exactly one row, dated today with zero total
        // time.
        assertEquals(1, DatabaseUtils.queryNumEntries(dao.db, "master"));
        assertEquals(new DateHelper(main).currentDateNumber(), dao.readInt("master", "one", "today"));
        assertEquals(0, dao.readInt("master", "one", "alltime"));
        // s1 is empty even though the field held "My days - " at clear time, so the reset is not
        // undone by the header save on leaving.
        assertEquals("", dao.readText("master", "one", "s1"));
        // The records page reloads empty, with the default header.
        assertEquals(View.VISIBLE, main.findViewById(R.id.paper_meiyou).getVisibility());
        assertEquals("DailyToDo - Day 0", header());
    }
}
