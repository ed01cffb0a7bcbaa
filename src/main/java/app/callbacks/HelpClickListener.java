/*
 * Click handler on the settings screen that hides the keyboard first. It then starts HelpActivity
 * with an explicit intent built from the activity's app context.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.zaldanor.dailytodo.HUAWEI.afs.HelpActivity;
import com.zaldanor.dailytodo.HUAWEI.afs.SettingActivity;

public class HelpClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public HelpClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        SettingActivity.hideKeyboardOf(activity);
        Intent intent = new Intent(SettingActivity.getAppContext(activity), HelpActivity.class);
        activity.startActivity(intent);
    }
}
