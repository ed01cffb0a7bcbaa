/*
 * Focus handler on the settings screen that shows both sign panels while the watched view has
 * focus and hides them once focus leaves.
 */
package app.callbacks;

import android.view.View;

import com.zaldanor.dailytodo.HUAWEI.afs.SettingActivity;

public class FocusToggleListener implements View.OnFocusChangeListener {

    public final SettingActivity activity;

    public FocusToggleListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The return keeps the hide branch from running after a show. Hidden panels use GONE
        // rather than INVISIBLE, so they take no layout space.
        if (hasFocus) {
            SettingActivity.getSignDonePanel(activity).setVisibility(View.VISIBLE);
            SettingActivity.getSignRePanel(activity).setVisibility(View.VISIBLE);
            return;
        }
        SettingActivity.getSignDonePanel(activity).setVisibility(View.GONE);
        SettingActivity.getSignRePanel(activity).setVisibility(View.GONE);
    }
}
