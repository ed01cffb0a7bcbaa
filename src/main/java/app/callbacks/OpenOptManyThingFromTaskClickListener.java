/*
 * Performs the same OptManyThingActivity launch as OpenOptManyThingClickListener, but it reaches
 * the SmallActivity through the delayed setup task that installed it and that task's
 * StartClickListener host.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.zaldanor.dailytodo.HUAWEI.afs.OptManyThingActivity;
import com.zaldanor.dailytodo.HUAWEI.afs.SmallActivity;

public class OpenOptManyThingFromTaskClickListener implements View.OnClickListener {

    public final SmallActivityDelayedSetupTask step;

    public OpenOptManyThingFromTaskClickListener(SmallActivityDelayedSetupTask step) {
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        // Every value here, the context and the theme, name and isSmall extras, comes from
        // step.host.activity, the SmallActivity that owns the StartClickListener.
        Intent i = new Intent(SmallActivity.getActivityContext(step.host.activity), OptManyThingActivity.class);
        i.putExtra("theme", SmallActivity.getThemeIndex(step.host.activity)).putExtra("name", SmallActivity.getName(step.host.activity));
        if (SmallActivity.isSmall(step.host.activity)) {
            i.putExtra("isSmall", 1);
        } else {
            i.putExtra("isSmall", 0);
        }
        step.host.activity.startActivity(i);
    }
}
