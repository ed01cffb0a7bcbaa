package app.todo.helper;

import android.app.Activity;

public class ContextHolder {
    public static ContextHolder instance;
    public static Activity activity;

    public ContextHolder(Activity act) {
        activity = act;
    }
}
