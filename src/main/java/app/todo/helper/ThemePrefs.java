/*
 * Reads two saved appearance settings from their own preferences file and returns 0 for the theme
 * and 25 for the time when the keys are missing.
 */
package app.todo.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class ThemePrefs {
    public SharedPreferences prefs;
    public Context appContext;

    public ThemePrefs(Context context) {
        appContext = context.getApplicationContext();
        prefs = appContext.getSharedPreferences("smallzhuangtai",Context.MODE_PRIVATE);
    }

    public int getTheme(){
        return prefs.getInt("stheme",0);
    }

    public int getTime(){
        return prefs.getInt("stime",25);
    }
}
