/*
 * Opens OptMusicActivity with the small activity's theme index and no transition animation.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.zaldanor.dailytodo.HUAWEI.R;
import com.zaldanor.dailytodo.HUAWEI.afs.OptMusicActivity;
import com.zaldanor.dailytodo.HUAWEI.afs.SmallActivity;

public class OpenOptMusicClickListener implements View.OnClickListener {

    public final SmallActivity activity;

    public OpenOptMusicClickListener(SmallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Auto-start is set to 0 in the settings before the launch, so opening the music options
        // this way always turns it off.
        SmallActivity.getSettings(activity).setAutoStart(0);
        Intent i = new Intent(SmallActivity.getActivityContext(activity), OptMusicActivity.class);
        i.putExtra("theme", SmallActivity.getThemeIndex(activity));
        activity.startActivity(i);
        // This comes right after startActivity so that no_anim replaces the default enter and exit
        // animations for this launch.
        activity.overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
    }
}
