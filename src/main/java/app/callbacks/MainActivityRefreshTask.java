/*
 * Runnable wrapper around MainActivity.refreshPager, so the pager refresh can be posted or
 * scheduled like any other task.
 */
package app.callbacks;

import com.zaldanor.dailytodo.HUAWEI.afs.MainActivity;

public class MainActivityRefreshTask implements Runnable {

    public final MainActivity activity;

    public MainActivityRefreshTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.refreshPager(activity);
    }
}
