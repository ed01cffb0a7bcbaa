/*
 * Starts a backup from the settings screen. Each click hides the keyboard, stores pending action 1
 * on the activity, and only then asks its backup manager to run with permission code 1.
 */
package app.callbacks;

import android.view.View;

import com.zaldanor.dailytodo.HUAWEI.afs.SettingActivity;

public class BackupClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public BackupClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        SettingActivity.hideKeyboardOf(activity);
        SettingActivity.setPendingAction(activity, 1);
        SettingActivity.getBackupManager(activity).runWithPermission(1);
    }
}
