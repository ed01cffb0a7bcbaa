package app.callbacks;

import android.view.View;

import com.zaldanor.dailytodo.HUAWEI.R;
import com.zaldanor.dailytodo.HUAWEI.afs.SettingActivity;

public class RestoreDialogClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public RestoreDialogClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        SettingActivity.hideKeyboardOf(activity);
        // Title and message are set on the builder before the buttons are added and the dialog is
        // shown.
        a.a.a.i.a_2 builder = new a.a.a.i.a_2(SettingActivity.getAppContext(activity));
        String title = SettingActivity.getAppResources(activity).getString(R.string.tishi);
        builder.a_4.f = title;
        String message = SettingActivity.getAppResources(activity).getString(R.string.quedinghuanyuanma);
        builder.a_4.h = message;
        builder.b(SettingActivity.getAppResources(activity).getString(R.string.queding), new RestoreConfirmListener(this));
        builder.a(SettingActivity.getAppResources(activity).getString(R.string.quxiao), new RestoreCancelListener(this));
        builder.b();
    }
}
