package app.callbacks;

import android.content.DialogInterface;

import a.a.a.i.a_2;
import com.zaldanor.dailytodo.HUAWEI.R;
import com.zaldanor.dailytodo.HUAWEI.afs.SettingActivity;

/**
 * Second step of clearing: confirming the first dialog (ClearCodeClickListener) opens this one, so
 * a reset takes two confirmations.
 */
public class ResetConfirmListener implements DialogInterface.OnClickListener {
    public final ClearCodeClickListener parent;

    public ResetConfirmListener(ClearCodeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        a_2 confirmReset = new a_2
                (SettingActivity.getAppContext(parent.activity));
        String parameter = SettingActivity.getAppResources(parent.activity)
                .getString(R.string.jinggao);
        confirmReset.a_4.f = parameter;
        parameter = SettingActivity.getAppResources(parent.activity)
                .getString(R.string.jiangbeichongzhi);
        confirmReset.a_4.h = parameter;
        parameter = SettingActivity.getAppResources(parent.activity)
                .getString(R.string.queding);
        // The queding button runs ResetExecuteListener and the quxiao button runs
        // ResetCancelListener.
        confirmReset.b(parameter, new ResetExecuteListener(this));
        parameter = SettingActivity.getAppResources(parent.activity)
                .getString(R.string.quxiao);
        confirmReset.a(parameter, new ResetCancelListener(this));
        confirmReset.b();
    }

}
