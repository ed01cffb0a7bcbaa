/*
 * Positive-button handler that wipes the store. It drops the three tables and recreates them
 * empty, inserts a fresh master row keyed by today's date number, reloads the saved text from that
 * row and finishes the settings activity. The tables must exist again before insertMaster and
 * readText run against them.
 */
package app.callbacks;

import android.content.Context;
import android.content.DialogInterface;

import com.zaldanor.dailytodo.HUAWEI.afs.SettingActivity;

import app.data.TodoDao;
import app.todo.helper.LocaleHelper;

import java.util.Calendar;

public class ResetDatabaseListener implements DialogInterface.OnClickListener {

    public final ResetConfirmListener owner;

    public ResetDatabaseListener(ResetConfirmListener resetConfirmListener) {
        this.owner = resetConfirmListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        TodoDao store = SettingActivity.getStore(this.owner.parent.activity);
        // Drop and recreate all tables
        store.db.execSQL("DROP TABLE IF EXISTS master");
        store.db.execSQL("DROP TABLE IF EXISTS paper");
        store.db.execSQL("DROP TABLE IF EXISTS item");
        // Columns other than _id have no declared type, so SQLite keeps each value with whatever
        // type it is written as.
        store.db.execSQL("create table item(_id integer primary key autoincrement,name,theme,time,day,isx,s0,s1,i0,i1)");
        store.db.execSQL("create table paper(_id integer primary key autoincrement,name,entry,alltime,allx,lastx,mostx,moonx,over,s0,i0)");
        store.db.execSQL("create table master(_id integer primary key autoincrement,name,entry,alltime,allx,lastx,mostx,moonx,today,s0,i0,s1)");
        Context context = store.context;
        new LocaleHelper(context).getLocalizedResources();
        // Worked number: month index 2 and day 5 give a month part of 300 plus 5, which is added
        // to the year times 10000.
        Calendar instance = Calendar.getInstance();
        // MONTH is zero-based, hence the +1.
        int year = instance.get(Calendar.YEAR);
        // Today's date as yyyyMMdd
        store.insertMaster((year * 10000) + ((instance.get(Calendar.MONTH) + 1) * 100) + instance.get(Calendar.DAY_OF_MONTH));
        // The saved text is reset to the s1 column of the master row named one, read from the
        // freshly inserted record.
        SettingActivity.setSavedText(this.owner.parent.activity, SettingActivity.getStore(this.owner.parent.activity).readText("master", "one", "s1"));
        this.owner.parent.activity.finish();
    }
}
