/*
 * Opens OptManyThingActivity from the small activity, carrying its theme index, its name and
 * whether it is in small mode.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.zaldanor.dailytodo.HUAWEI.afs.OptManyThingActivity;
import com.zaldanor.dailytodo.HUAWEI.afs.SmallActivity;

public class OpenOptManyThingClickListener implements View.OnClickListener {

    public final SmallActivity activity;
    public OpenOptManyThingClickListener(SmallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(SmallActivity.getActivityContext(activity), OptManyThingActivity.class);
        i.putExtra("theme", SmallActivity.getThemeIndex(activity)).putExtra("name", SmallActivity.getName(activity));
        // isSmall travels as the int 1 or 0 rather than as a boolean, so the receiver must read it
        // as an int extra.
        if (SmallActivity.isSmall(activity)) {
            i.putExtra("isSmall", 1);
        } else {
            i.putExtra("isSmall", 0);
        }
        activity.startActivity(i);
    }
}
