/*
 * Shown when the first clearing dialog is confirmed: builds the final warning dialog. Its title,
 * message and both button labels come from the settings activity's resources, reached through the
 * parent listener's activity field, and each button gets a listener that is handed this object.
 */
package app.callbacks;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.zaldanor.dailytodo.HUAWEI.R;
import com.zaldanor.dailytodo.HUAWEI.afs.SettingActivity;

/**
 * Second step of clearing: confirming the first dialog (ClearDataClickListener) opens this one, so
 * a reset takes two confirmations.
 */
public class ResetConfirmListener implements DialogInterface.OnClickListener {
    /**
     * The first-step listener. Only its activity field is read here, to get the dialog's context
     * and the strings.
     */
    public final ClearDataClickListener parent;

    public ResetConfirmListener(ClearDataClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AlertDialog.Builder confirmReset = new AlertDialog.Builder
                (SettingActivity.getAppContext(parent.activity));
        String parameter = SettingActivity.getAppResources(parent.activity)
                .getString(R.string.jinggao);
        confirmReset.setTitle(parameter);
        parameter = SettingActivity.getAppResources(parent.activity)
                .getString(R.string.jiangbeichongzhi);
        confirmReset.setMessage(parameter);
        parameter = SettingActivity.getAppResources(parent.activity)
                .getString(R.string.queding);
        // The queding button runs ResetDatabaseListener and the quxiao button runs
        // ResetCancelListener.
        confirmReset.setPositiveButton(parameter, new ResetDatabaseListener(this));
        parameter = SettingActivity.getAppResources(parent.activity)
                .getString(R.string.quxiao);
        confirmReset.setNegativeButton(parameter, new ResetCancelListener(this));
        // show returns at once; the reset itself happens only in the listener of whichever button
        // is pressed.
        confirmReset.show();
    }

}
