package app.callbacks;

import android.view.View;

import com.zaldanor.dailytodo.HUAWEI.afs.SettingActivity;

public class ThemeResetClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public ThemeResetClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        SettingActivity.hideKeyboardOf(activity);
        SettingActivity.setPendingAction(activity, 1);
        SettingActivity.getSoundPlayer(activity).runWithPermission(1);
    }
}
