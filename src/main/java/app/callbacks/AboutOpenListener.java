/*
 * Click handler on the settings screen that hides the soft keyboard and then opens the about
 * screen as a new activity. Both the enter and the exit transition are set to no_anim.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.zaldanor.dailytodo.HUAWEI.R;
import com.zaldanor.dailytodo.HUAWEI.afs.AboutActivity;
import com.zaldanor.dailytodo.HUAWEI.afs.SettingActivity;

public class AboutOpenListener implements View.OnClickListener {
    public final SettingActivity activity;

    public AboutOpenListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SettingActivity.hideKeyboardOf(activity);
        Intent intent = new Intent(SettingActivity.getAppContext(activity),
                AboutActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
    }
}
