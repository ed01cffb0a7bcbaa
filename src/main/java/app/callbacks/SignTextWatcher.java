/*
 * Text watcher for the settings screen that copies the whole current text into the activity
 * through setSavedText on every change. Only onTextChanged acts; the before and after callbacks
 * are empty.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.zaldanor.dailytodo.HUAWEI.afs.SettingActivity;

public class SignTextWatcher implements TextWatcher {

    public final SettingActivity activity;

    public SignTextWatcher(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        SettingActivity.setSavedText(activity, charSequence.toString());
    }
}
