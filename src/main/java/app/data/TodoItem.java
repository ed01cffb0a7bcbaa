/*
 * In-memory copy of an item row; the constructor fills name through done (the isx column), and
 * getItem sets note, value0 and value1 from s1, i0 and i1.
 */
package app.data;

public class TodoItem {
    public String name;
    public int    theme;
    public int    time;
    public int    day;
    public int    done;
    public int    value0;
    public int    value1;
    public String note;

    public TodoItem(String name, int theme, int time, int day, int done) {
        this.name  = name;
        this.theme = theme;
        this.time  = time;
        this.day   = day;
        this.done  = done;
    }
}
