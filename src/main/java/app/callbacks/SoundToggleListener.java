/*
 * Switch handler that stores the sound setting as the int preference soundset after hiding the
 * keyboard: 1 when checked, 0 when not.
 */
package app.callbacks;

import android.widget.CompoundButton;

import com.zaldanor.dailytodo.HUAWEI.afs.SettingActivity;

public class SoundToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingActivity activity;

    public SoundToggleListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingActivity.hideKeyboardOf(activity);
        if (isChecked) {
            // apply writes in the background, so the call returns before the value reaches disk.
            SettingActivity.getPrefs(activity).prefs.edit().putInt("soundset", 1).apply();
        } else {
            SettingActivity.getPrefs(activity).prefs.edit().putInt("soundset", 0).apply();
        }
    }
}
