/*
 * Positive-button handler for the restore dialog. It records pending action 2 on the settings
 * activity, then calls the backup manager's runWithPermission with the same code 2.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.zaldanor.dailytodo.HUAWEI.afs.SettingActivity;

public class RestoreConfirmListener implements DialogInterface.OnClickListener {

    public final RestoreDialogClickListener owner;

    public RestoreConfirmListener(RestoreDialogClickListener restoreDialogClickListener) {
        this.owner = restoreDialogClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        SettingActivity.setPendingAction(this.owner.activity, 2);
        SettingActivity.getBackupManager(this.owner.activity).runWithPermission(2);
    }
}
