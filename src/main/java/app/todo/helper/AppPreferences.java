/*
 * Keeps the app's integer state values in one private SharedPreferences file so that any screen
 * can read or write them by key. Each setter writes one key with apply(), which queues the write
 * to disk without blocking the caller. Each getter returns 0 when its key has never been written.
 * Callers pass in a Context and do not hold the file themselves.
 */
package app.todo.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    public SharedPreferences prefs;
    public Context appContext;

    public AppPreferences(Context context) {
        // The application context is kept instead of the caller's context, so an Activity passed
        // in is not held after it finishes.
        appContext = context.getApplicationContext();
        // The file name and the key used by setStatus/getStatus are the same string, but they are
        // separate namespaces, so they do not collide.
        prefs = appContext.getSharedPreferences("zhuangtai",Context.MODE_PRIVATE);
    }

    public void setStatus(int status){
        // apply() updates the in-memory copy at once, so a getStatus call right after this one
        // already sees the new value.
        prefs.edit().putInt("zhuangtai",status).apply();
    }
    public void setAutoStart(int autoStart){
        prefs.edit().putInt("autostart",autoStart).apply();
    }
    public void setPlayStatus(int status){
        prefs.edit().putInt("playzhuangtai",status).apply();
    }
    public void setMinuteTime(int time){
        prefs.edit().putInt("ZhengMinTime",time).apply();
    }
    public int getStatus(){
        return prefs.getInt("zhuangtai",0);
    }

    public int getMainIn(){
        return prefs.getInt("mainin",0);
    }
    public int getPlayId(){
        return prefs.getInt("playid",0);
    }
    public void setMainIn(int count){
        prefs.edit().putInt("mainin",count).apply();
    }
    public int getPlayStatus(){
        return prefs.getInt("playzhuangtai",0);
    }
    public int getMinuteTime(){
        return prefs.getInt("ZhengMinTime",0);
    }

    /**
     * Stored as a long, unlike every other value in this file, so it must be read with getLong on
     * the same key.
     */
    public void setPauseTime(long time){
        prefs.edit().putLong("pausezhuangtai",time).apply();
    }

}
