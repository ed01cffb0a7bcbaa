package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TodoDbHelper extends SQLiteOpenHelper {
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases, and as written
     * that leaves their tables as they are.
     */
    private static final int VERSION = 1;
    private static final String DATABASE_NAME = "DailytodoData.db";

    public TodoDbHelper(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
    }

    /**
     * Runs only when the database file does not exist yet.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Apart from _id the columns have no declared type, so SQLite keeps each value with the
        // type it was written with; name is neither unique nor indexed.
        String createItem = "create table item("
                + "_id integer primary key autoincrement,"
                + "name,theme,time,day,isx,s0,s1,i0,i1)";
        db.execSQL(createItem);
        String createPaper = "create table paper("
                + "_id integer primary key autoincrement,"
                + "name,entry,alltime,allx,lastx,mostx,moonx,over,s0,i0)";
        db.execSQL(createPaper);
        String createMaster = "create table master("
                + "_id integer primary key autoincrement,"
                + "name,entry,alltime,allx,lastx,mostx,moonx,today,s0,i0,s1)";
        db.execSQL(createMaster);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No upgrade logic
    }
}
