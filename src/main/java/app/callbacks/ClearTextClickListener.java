/*
 * Click handler for the settings screen that empties the edit field and then sets the activity's
 * saved text to the empty string.
 */
package app.callbacks;

import android.view.View;

import com.zaldanor.dailytodo.HUAWEI.afs.SettingActivity;

public class ClearTextClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public ClearTextClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        SettingActivity.getEditText(activity).setText("");
        SettingActivity.setSavedText(activity, "");
    }
}
