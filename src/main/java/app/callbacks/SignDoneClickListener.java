/*
 * Holds one SettingActivity and passes it to the static hideKeyboardOf helper; the clicked view
 * argument is not consulted.
 */
package app.callbacks;

import android.view.View;

import com.zaldanor.dailytodo.HUAWEI.afs.SettingActivity;

/**
 * Only dismisses the keyboard. No settings state changes on this click.
 */
public class SignDoneClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SignDoneClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingActivity.hideKeyboardOf(activity);
    }
}
