/*
 * Closes HwHelpActivity with result code 9, first running a battery-optimization check only when
 * the activity reports a first run.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.zaldanor.dailytodo.HUAWEI.R;
import com.zaldanor.dailytodo.HUAWEI.afs.HwHelpActivity;

public class HwHelpFinishClickListener implements View.OnClickListener {

    public final HwHelpActivity activity;

    public HwHelpFinishClickListener(HwHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // On a first run the click opens the battery-optimization settings if the app is not
        // exempt, or toasts quanxianyijingyoule if it is; on other runs it skips straight to
        // closing.
        if (HwHelpActivity.isFirstRun(activity)) {
            if (!HwHelpActivity.isIgnoringBatteryOptimizations(activity)) {
                activity.openBatteryOptimizationSettings();
            } else {
                Toast.makeText(HwHelpActivity.getHostContext(activity), HwHelpActivity.getHostResources(activity).getString(R.string.quanxianyijingyoule), Toast.LENGTH_SHORT).show();
            }
        }
        // Code 9 is set on every path before finish, so a caller that started this for a result
        // receives 9 whether or not the check ran.
        activity.setResult(9);
        activity.finish();
    }
}
