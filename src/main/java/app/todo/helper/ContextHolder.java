/*
 * Holds one shared instance and a static Activity reference. Only the first call to getInstance
 * creates the instance, so later calls with a different Activity do not replace the stored
 * activity.
 */
package app.todo.helper;

import android.app.Activity;

public class ContextHolder {
    public static ContextHolder instance;
    public static Activity activity;

    public ContextHolder(Activity act) {
        activity = act;
    }

    public static ContextHolder getInstance(Activity act) {
        if (instance == null) {
            instance = new ContextHolder(act);
        }
        return instance;
    }
}
