package app.data;

public class PaperRecord implements Comparable {
    public String name;
    public int    entry;
    public int    allTime;
    public int    over;
    public int    allX;

    public PaperRecord() {}

    public PaperRecord(String name, int entry, int allTime, int allX,
                       int lastX, int mostX, int moonX, int over) {
        this.name    = name;
        this.entry   = entry;
        this.allTime = allTime;
        this.allX    = allX;
        this.over    = over;
    }

    @Override
    public int compareTo(Object other) {
        // Descending by allTime: with this.allTime 5 and other.allTime 9 the result is 9 - 5 = 4,
        // so this sorts after other.
        return ((PaperRecord) other).allTime - this.allTime;
    }
}
