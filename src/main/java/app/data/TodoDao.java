package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TodoDao {
    public Context       context;
    public Context       appContext;
    /**
     * Writable connection opened once in the constructor and shared by every query and write
     * below.
     */
    public SQLiteDatabase db;

    /**
     * Created by the first getInstance call and returned by every later one.
     */
    public static TodoDao sInstance;

    public TodoDao(Context context) {
        this.context    = context;
        this.appContext = context.getApplicationContext();
        TodoDbHelper helper = new TodoDbHelper(appContext);
        this.db = helper.getWritableDatabase();
    }

    public static TodoDao getInstance(Context context) {
        // Later calls return the first instance and do not use their own context argument.
        return sInstance == null ? sInstance = new TodoDao(context) : sInstance;
    }

    // ---- Core CRUD ----------------------------------------------------

    public void insertItem(String name, int theme, int time, int day, int isx) {
        // No duplicate check is made, so a second insert with an existing name adds another row;
        // updates then change all rows with that name while reads see the first.
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("theme", theme);
        values.put("time",  time);
        values.put("day",   day);
        values.put("isx",   isx);
        db.insert("item", null, values);
    }

    public void insertPaper(String name, int entry, int allTime, int allX,
                            int lastX, int mostX, int moonX, int over) {
        // The paper table's s0 and i0 columns are left unset by this insert.
        ContentValues values = new ContentValues();
        values.put("name",    name);
        values.put("entry",   entry);
        values.put("alltime", allTime);
        values.put("allx",    allX);
        values.put("lastx",   lastX);
        values.put("mostx",   mostX);
        values.put("moonx",   moonX);
        values.put("over",    over);
        db.insert("paper", null, values);
    }

    public void insertMaster(int entry) {
        // The row is always named "one", so master values are read and written through readText,
        // updateInt and the like with that name; calling this twice adds a second "one" row.
        ContentValues values = new ContentValues();
        values.put("name",    "one");
        values.put("entry",   entry);
        values.put("alltime", 0);
        values.put("allx",    0);
        values.put("lastx",   0);
        values.put("mostx",   0);
        values.put("moonx",   0);
        values.put("today",   entry);
        values.put("i0",      1);
        values.put("s1",      "");
        db.insert("master", null, values);
    }

    public boolean updateText(String table, String name, String column,
                              String value) {
        // Returns false and writes nothing when no row has this name; otherwise every row with
        // that name gets the column set.
        if (!exists(table, name)) return false;
        ContentValues values = new ContentValues();
        values.put(column, value);
        db.update(table, values, "name = ?", new String[]{name});
        return true;
    }

    public boolean updateInt(String table, String name, String column,
                             int value) {
        // Same contract as updateText, storing an integer instead of text.
        if (!exists(table, name)) return false;
        ContentValues values = new ContentValues();
        values.put(column, value);
        db.update(table, values, "name = ?", new String[]{name});
        return true;
    }

    /**
     * Returns the column from the first row whose name matches, or the sentinel when no row
     * matches or the query throws (for example on an unknown table or column).
     */
    public String readText(String table, String name, String column) {
        Cursor cursor = null;
        // Sentinel returned when no matching row is found
        String result = "hfsdAdu78674raqD";
        try {
            cursor = db.query(table, new String[]{column},
                    "name = ?", new String[]{name},
                    null, null, null, null);
            if (cursor.moveToFirst()) {
                result = cursor.getString(cursor.getColumnIndex(column));
            }
        } catch (Exception e) {
            // ignore
        } finally {
            if (cursor != null) cursor.close();
        }
        return result;
    }

    public int readInt(String table, String name, String column) {
        Cursor cursor = null;
        // Stays -1 when no row matches or the query fails, so a stored -1 cannot be told apart
        // from a miss.
        int result = -1;
        try {
            cursor = db.query(table, new String[]{column},
                    "name = ?", new String[]{name},
                    null, null, null, null);
            if (cursor.moveToFirst()) {
                result = cursor.getInt(cursor.getColumnIndex(column));
            }
        } catch (Exception e) {
            // ignore
        } finally {
            if (cursor != null) cursor.close();
        }
        return result;
    }

    public void deleteItem(String table, String name) {
        // Removes every row in the given table with this name; an absent name does nothing.
        if (exists(table, name)) {
            db.delete(table, "name = ?", new String[]{name});
        }
    }

    public boolean exists(String table, String name) {
        // True only when readText found a row and returned its name instead of the sentinel.
        return !readText(table, name, "name").equals("hfsdAdu78674raqD");
    }

    // ---- Query helpers ------------------------------------------------

    public List<TodoItem> getAllItems() {
        List<TodoItem> list = new ArrayList<>();
        // No ordering clause is given, so the list follows the order the query returns; moveItem
        // reorders items by swapping row contents, not ids.
        Cursor cursor = db.query("item", null, null, null, null, null, null, null);
        ItemCursor wrapper = new ItemCursor(cursor);
        // An exception while reading ends the walk, and the rows already added are still returned.
        try {
            // On an empty table moveToFirst fails and isAfterLast is already true, so the loop
            // never runs and an empty list comes back.
            wrapper.moveToFirst();
            // The wrapper and the raw cursor share one position, so checking the raw cursor tracks
            // the wrapper's moves.
            while (!cursor.isAfterLast()) {
                list.add(wrapper.toItem());
                wrapper.moveToNext();
            }
        } catch (Exception e) {
            // ignore
        } finally {
            wrapper.close();
            cursor.close();
        }
        return list;
    }

    public List<PaperRecord> loadPapers() {
        List<PaperRecord> list = new ArrayList<>();
        // Same table walk as getAllItems, over paper; the list is unsorted until a caller sorts it
        // with PaperRecord.compareTo.
        Cursor cursor = db.query("paper", null, null, null, null, null, null, null);
        ItemCursor wrapper = new ItemCursor(cursor);
        try {
            wrapper.moveToFirst();
            while (!cursor.isAfterLast()) {
                list.add(wrapper.toPaper());
                wrapper.moveToNext();
            }
        } catch (Exception e) {
            // ignore
        } finally {
            wrapper.close();
            cursor.close();
        }
        return list;
    }

    // ---- Item ordering ------------------------------------------------

    public void swapItems(String nameA, String nameB) {
        // Both names must exist: getItem returns null otherwise, and the field reads below would
        // throw.
        TodoItem a = getItem(nameA);
        TodoItem b = getItem(nameB);

        // Temporarily tag one of them so we can find it after the first update
        updateText("item", nameA, "s0", "t");

        // Row B takes A's data but not A's s0, so the tag stays only on row A; after this update
        // both rows carry nameA, which is why row A is found by its tag and not by name next.
        ContentValues valA = new ContentValues();
        valA.put("name",  a.name);
        valA.put("theme", a.theme);
        valA.put("time",  a.time);
        valA.put("day",   a.day);
        valA.put("isx",   a.done);
        valA.put("s1",    a.note);
        valA.put("i0",    a.value0);
        valA.put("i1",    a.value1);
        db.update("item", valA, "name = ?", new String[]{nameB});

        ContentValues valB = new ContentValues();
        valB.put("name",  b.name);
        valB.put("theme", b.theme);
        valB.put("time",  b.time);
        valB.put("day",   b.day);
        valB.put("isx",   b.done);
        // Clearing the tag leaves no row marked "t", so the next swap's tag match hits only its
        // own row.
        valB.put("s0",    "");
        valB.put("s1",    b.note);
        valB.put("i0",    b.value0);
        valB.put("i1",    b.value1);
        // Example: rows r1 named x and r2 named y, swapItems(x, y) tags r1, writes x's data into
        // r2, then writes y's data into the tagged r1.
        db.update("item", valB, "s0 = ?", new String[]{"t"});
    }

    public TodoItem getItem(String name) {
        // Selects all nine data columns by position so the reads below can use fixed indexes 0 to
        // 8.
        Cursor cursor = db.query("item",
                new String[]{"name", "theme", "time", "day", "isx", "s0", "s1", "i0", "i1"},
                "name = ?", new String[]{name},
                null, null, null, null);
        TodoItem result = null;
        try {
            if (cursor.moveToFirst()) {
                // Returns the first matching row with note, value0 and value1 filled, or null when
                // nothing matches or the read throws.
                result = new TodoItem(
                        cursor.getString(0), cursor.getInt(1),
                        cursor.getInt(2),    cursor.getInt(3),
                        cursor.getInt(4));
                cursor.getString(5);        // s0 — discarded
                result.note   = cursor.getString(6);
                result.value0 = cursor.getInt(7);
                result.value1 = cursor.getInt(8);
            }
        } catch (Exception e) {
            // ignore
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * Swaps the rows named at adjacent list indexes, stepping from from toward to. Every index it
     * touches must be valid. The list is swapped with the rows, so it ends in the moved order.
     * Equal indexes do nothing.
     */
    public void moveItem(List<TodoItem> list, int from, int to) {
        if (from > to) {
            // Example from 3 to 1: swaps indexes 3 and 2, then 2 and 1, so the item ends at index
            // 1 and the old items at 1 and 2 shift to 2 and 3.
            for (int i = 0; i < from - to; i++) {
                swapItems(list.get(from - i).name, list.get(from - i - 1).name);
                // swapItems changes only the rows, so the list is swapped too; that keeps
                // list.get(from - i) on the moving item for the next step.
                Collections.swap(list, from - i, from - i - 1);
            }
        } else if (from < to) {
            // Example from 0 to 2: swaps indexes 0 and 1, then 1 and 2, so the item ends at index
            // 2.
            for (int i = 0; i < to - from; i++) {
                swapItems(list.get(from + i).name, list.get(from + i + 1).name);
                Collections.swap(list, from + i, from + i + 1);
            }
        }
    }

    // ---- Inner helper -------------------------------------------------

    class ItemCursor extends CursorWrapper {
        public ItemCursor(Cursor cursor) {
            super(cursor);
        }

        /**
         * Reads the current row by column name; note, value0 and value1 stay unset here, unlike
         * getItem.
         */
        public TodoItem toItem() {
            return new TodoItem(
                    getString(getColumnIndex("name")),
                    getInt(getColumnIndex("theme")),
                    getInt(getColumnIndex("time")),
                    getInt(getColumnIndex("day")),
                    getInt(getColumnIndex("isx")));
        }

        /**
         * Every column looked up must be in the query's projection; loadPapers selects all
         * columns, so each lookup finds its index.
         */
        public PaperRecord toPaper() {
            return new PaperRecord(
                    getString(getColumnIndex("name")),
                    getInt(getColumnIndex("entry")),
                    getInt(getColumnIndex("alltime")),
                    getInt(getColumnIndex("allx")),
                    getInt(getColumnIndex("lastx")),
                    getInt(getColumnIndex("mostx")),
                    getInt(getColumnIndex("moonx")),
                    getInt(getColumnIndex("over")));
        }
    }
}
