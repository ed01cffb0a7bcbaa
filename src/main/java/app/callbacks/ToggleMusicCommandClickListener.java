/*
 * Flips the saved play status between 1 and 0, broadcasting the activity's service intent with
 * command 5 when the status is 1 and with command 4 otherwise, and shows or hides the music text
 * to match.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.zaldanor.dailytodo.HUAWEI.R;
import com.zaldanor.dailytodo.HUAWEI.afs.SmallActivity;

public class ToggleMusicCommandClickListener implements View.OnClickListener {

    public final SmallActivity activity;

    public ToggleMusicCommandClickListener(SmallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A one-time hint: while mainIn is below 4 the yinyueqiehuanshuoming string is toasted and
        // mainIn is raised to 4, so later clicks skip it, and a value already at 4 or above is
        // left unchanged.
        if (SmallActivity.getSettings(activity).getMainIn() < 4) {
            Toast.makeText(SmallActivity.getActivityContext(activity), SmallActivity.getAppResources(activity).getString(R.string.yinyueqiehuanshuoming), Toast.LENGTH_LONG).show();
            SmallActivity.getSettings(activity).setMainIn(4);
        }
        // Any status other than 1, including 0 or an unset value, takes the else branch: it sends
        // command 4, stores 1 and shows the music text.
        if (SmallActivity.getSettings(activity).getPlayStatus() == 1) {
            SmallActivity.getServiceIntent(activity).putExtra("command", 5);
            activity.sendBroadcast(SmallActivity.getServiceIntent(activity));
            SmallActivity.getSettings(activity).setPlayStatus(0);
            SmallActivity.setMusicTextVisible(activity, false);
        } else {
            SmallActivity.getServiceIntent(activity).putExtra("command", 4);
            activity.sendBroadcast(SmallActivity.getServiceIntent(activity));
            SmallActivity.getSettings(activity).setPlayStatus(1);
            SmallActivity.setMusicTextVisible(activity, true);
        }
    }
}
