/*
 * Click handler for the restore control. It hides the keyboard, then shows a confirmation dialog
 * whose texts come from the activity's resources. RestoreConfirmListener is wired to the positive
 * button and RestoreCancelListener to the negative one.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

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
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.getAppContext(activity));
        String title = SettingActivity.getAppResources(activity).getString(R.string.tishi);
        builder.setTitle(title);
        String message = SettingActivity.getAppResources(activity).getString(R.string.quedinghuanyuanma);
        builder.setMessage(message);
        builder.setPositiveButton(SettingActivity.getAppResources(activity).getString(R.string.queding), new RestoreConfirmListener(this));
        builder.setNegativeButton(SettingActivity.getAppResources(activity).getString(R.string.quxiao), new RestoreCancelListener(this));
        // Nothing more happens on this click; the restore is started only from the confirm
        // listener.
        builder.show();
    }
}
