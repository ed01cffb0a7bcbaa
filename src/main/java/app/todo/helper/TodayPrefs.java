/*
 * Stores one integer minute count under "todaytime" in its own preferences file and returns 0 when
 * the key is unset. Because the constructor loads localized resources through LocaleHelper, it
 * requires an Activity context and applies the saved locale to that Activity.
 */
package app.todo.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

public class TodayPrefs {
    public SharedPreferences prefs;
    public Context appContext;
    public Resources resources;

    public TodayPrefs(Context context) {
        appContext = context.getApplicationContext();
        resources = new LocaleHelper(context).getLocalizedResources();
        prefs = appContext.getSharedPreferences("todayzhuangtai",Context.MODE_PRIVATE);

    }

    public void setTodayTime(int minute){
        prefs.edit().putInt("todaytime",minute).apply();
    }

    public int getTodayTime(){
        return prefs.getInt("todaytime",0);
    }


}
