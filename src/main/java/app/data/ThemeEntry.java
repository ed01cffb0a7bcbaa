/*
 * Plain holder for one theme's title, catalog position and icon drawable id, each read through its
 * getter.
 */
package app.data;

/**
 * One catalog theme: its position, localized title and drawable id.
 */
public class ThemeEntry {
    public String title;
    public int    index;
    public int    iconRes;

    public int getIconRes() { return iconRes; }
    public int getIndex()   { return index; }
    public String getTitle() { return title; }
}
