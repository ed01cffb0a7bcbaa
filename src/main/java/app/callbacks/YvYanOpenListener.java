/*
 * Click handler on the settings screen that hides the soft keyboard and then opens YvYanActivity.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.zaldanor.dailytodo.HUAWEI.R;
import com.zaldanor.dailytodo.HUAWEI.afs.SettingActivity;
import com.zaldanor.dailytodo.HUAWEI.afs.YvYanActivity;

public class YvYanOpenListener implements View.OnClickListener {
    public final SettingActivity activity;

    public YvYanOpenListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SettingActivity.hideKeyboardOf(activity);
        Intent intent = new Intent(SettingActivity.getAppContext(activity),
                YvYanActivity.class);
        // It is started with startActivityForResult and request code 0, so the settings activity
        // can receive its result. Both transitions are no_anim.
        activity.startActivityForResult(intent, 0);
        activity.overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
    }
}
