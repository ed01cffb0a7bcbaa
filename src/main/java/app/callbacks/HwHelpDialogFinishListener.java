/*
 * Dialog button listener that stores 2 through the prefs' setMainIn and then finishes
 * HwHelpActivity.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.zaldanor.dailytodo.HUAWEI.afs.HwHelpActivity;

public class HwHelpDialogFinishListener implements DialogInterface.OnClickListener {

    public final HwHelpActivity activity;

    public HwHelpDialogFinishListener(HwHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The value is written before finish is called, so it is stored on the same click that
        // closes the screen.
        HwHelpActivity.getPrefs(activity).setMainIn(2);
        activity.finish();
    }
}
