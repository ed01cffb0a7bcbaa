/*
 * Launches the system manager package through HwHelpActivity.launchPackage and, one second later,
 * updates the help screen's hint text and cancel button.
 */
package app.callbacks;

import android.os.Handler;
import android.view.View;

import com.zaldanor.dailytodo.HUAWEI.afs.HwHelpActivity;

public class OpenSystemManagerClickListener implements View.OnClickListener {

    public final HwHelpActivity activity;

    public OpenSystemManagerClickListener(HwHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The hint task is posted before the launch, so its one-second delay is counted from the
        // click.
        new Handler().postDelayed(new ShowSettingsHintTask(this), 1000);
        HwHelpActivity.launchPackage(activity, "com.huawei.systemmanager");
    }
}
