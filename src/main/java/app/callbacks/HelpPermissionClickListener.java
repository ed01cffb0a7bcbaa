/*
 * Handles the help screen's permission button: if the app is not yet exempt from battery
 * optimization it opens those settings, otherwise it shows the quanxianyijingyoule string as a
 * short toast.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.zaldanor.dailytodo.HUAWEI.R;
import com.zaldanor.dailytodo.HUAWEI.afs.HelpActivity;

public class HelpPermissionClickListener implements View.OnClickListener {

    public final HelpActivity activity;
    public HelpPermissionClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The exemption is checked again on every click, so once it is granted, later clicks show
        // the toast instead of opening settings.
        if (!HelpActivity.isIgnoringBatteryOptimizations(activity)) {
            activity.openBatteryOptimizationSettings();
        } else {
            Toast.makeText(HelpActivity.getHostContext(activity), HelpActivity.getHostResources(activity).getString(R.string.quanxianyijingyoule), Toast.LENGTH_SHORT).show();
        }
    }
}
