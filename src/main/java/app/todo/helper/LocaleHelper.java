/*
 * Stores the user's chosen language as an integer code in its own preferences file and applies it
 * to the Activity's Resources. getLocalizedResources changes the configuration of the Activity's
 * Resources object and returns that same object. As a result, every helper that gets its strings
 * this way also switches the Activity's locale.
 */
package app.todo.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Locale;

public class LocaleHelper {

    public Activity activity;
    public Context appContext;
    public SharedPreferences prefs;

    public LocaleHelper(Context activity) {

        // The constructor casts its argument to Activity, so passing an application or service
        // context throws ClassCastException.
        this.activity = (Activity) activity;
        appContext = activity.getApplicationContext();
        prefs = appContext.getSharedPreferences("yvyianzhuangtai",Context.MODE_PRIVATE);
    }

    public void setLanguage(int language){
         prefs.edit().putInt("yvyian",language).apply();
    }

    public int getLanguage(){
        // 0 is the default and means no explicit choice, which leaves the device's default locale
        // in place.
        return prefs.getInt("yvyian",0);
    }

    public Resources getLocalizedResources() {

        Resources resources = activity.getResources();

        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();

        int language = getLanguage();
        Locale locale = Locale.getDefault();
        // Codes 1–6 pick a fixed language. Code 0 and any unknown code leave Locale.getDefault()
        // in place.
        switch (language) {
            case 1:
                locale = Locale.CHINESE;
                break;
            case 2:
                locale = Locale.ENGLISH;
                break;
            case 3:
                locale = Locale.FRENCH;
                break;
            case 4:
                locale = Locale.GERMAN;
                break;
            case 5:
                locale = Locale.JAPANESE;
                break;
            case 6:
                locale = new Locale("es");
                break;
            default:
                break;
        }

        configuration.setLocale(locale);
        // updateConfiguration changes the shared Resources in place, so strings read later from
        // this Activity use the new locale.
        resources.updateConfiguration(configuration, displayMetrics);

        return resources;
    }
}
