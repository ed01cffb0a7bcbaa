package app.callbacks;

import android.view.View;

import a.a.a.i.a_2;
import com.zaldanor.dailytodo.HUAWEI.R;
import com.zaldanor.dailytodo.HUAWEI.afs.SettingActivity;

/**
 * First of two confirmation dialogs. Confirming opens ResetConfirmListener's dialog, and only that
 * second dialog reaches ResetExecuteListener.
 */
public class ClearCodeClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public ClearCodeClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingActivity.hideKeyboardOf(activity);
        a_2 clearCodeBuilder = new a_2
                (SettingActivity.getAppContext(activity));
        String parameter = SettingActivity.getAppResources(activity)
                .getString(R.string.tishi);
        clearCodeBuilder.a_4.f = parameter;
        parameter = SettingActivity.getAppResources(activity)
                .getString(R.string.quedingqingkongma);
        clearCodeBuilder.a_4.h = parameter;
        parameter = SettingActivity.getAppResources(activity)
                .getString(R.string.queding);
        // queding leads on to the second dialog; quxiao goes to ResetCancelListener2, which does
        // nothing.
        clearCodeBuilder.b(parameter, new ResetConfirmListener(this));
        parameter = SettingActivity.getAppResources(activity)
                .getString(R.string.quxiao);
        clearCodeBuilder.a(parameter, new ResetCancelListener2(this));
        clearCodeBuilder.b();
    }

}
