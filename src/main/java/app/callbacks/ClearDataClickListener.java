/*
 * Opens the first clear-data confirmation from the settings screen. Each click hides the keyboard,
 * builds an AlertDialog on the context from getAppContext, and takes its title, message and button
 * texts from the activity's resources under tishi, quedingqingkongma, queding and quxiao. The
 * positive button's ResetConfirmListener receives this listener, through whose public activity
 * field it can reach the same settings screen.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zaldanor.dailytodo.HUAWEI.R;
import com.zaldanor.dailytodo.HUAWEI.afs.SettingActivity;

/**
 * First of two confirmation dialogs. Confirming opens ResetConfirmListener's dialog, and only that
 * second dialog reaches ResetDatabaseListener.
 */
public class ClearDataClickListener implements View.OnClickListener {
    /**
     * Shared with the dialog listeners, which are handed this object.
     */
    public final SettingActivity activity;

    public ClearDataClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingActivity.hideKeyboardOf(activity);
        AlertDialog.Builder clearCodeBuilder = new AlertDialog.Builder
                (SettingActivity.getAppContext(activity));
        // parameter is reused for every text; each value is passed to the builder before the next
        // lookup replaces it.
        String parameter = SettingActivity.getAppResources(activity)
                .getString(R.string.tishi);
        clearCodeBuilder.setTitle(parameter);
        parameter = SettingActivity.getAppResources(activity)
                .getString(R.string.quedingqingkongma);
        clearCodeBuilder.setMessage(parameter);
        parameter = SettingActivity.getAppResources(activity)
                .getString(R.string.queding);
        // queding leads on to the second dialog; quxiao goes to ClearDataCancelListener, which does
        // nothing.
        clearCodeBuilder.setPositiveButton(parameter, new ResetConfirmListener(this));
        parameter = SettingActivity.getAppResources(activity)
                .getString(R.string.quxiao);
        clearCodeBuilder.setNegativeButton(parameter, new ClearDataCancelListener(this));
        clearCodeBuilder.show();
    }

}
