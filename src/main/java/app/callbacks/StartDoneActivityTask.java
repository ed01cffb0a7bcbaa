/*
 * Launches DoneActivity from the small activity with its theme index, its name and the session
 * minutes, with no transition animation, then finishes the small activity one second later through
 * FinishDoneActivityTask; the activity is reached through the SaveSessionClickListener this task
 * holds.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Handler;

import com.zaldanor.dailytodo.HUAWEI.R;
import com.zaldanor.dailytodo.HUAWEI.afs.DoneActivity;
import com.zaldanor.dailytodo.HUAWEI.afs.SmallActivity;

public class StartDoneActivityTask implements Runnable  {

    public final SaveSessionClickListener startStep;

    public StartDoneActivityTask(SaveSessionClickListener startStep) {
        this.startStep = startStep;
    }

    @Override
    public void run() {
        Intent i = new Intent(SmallActivity.getActivityContext(startStep.activity), DoneActivity.class);
        i.putExtra("theme", SmallActivity.getThemeIndex(startStep.activity));
        i.putExtra("name", SmallActivity.getName(startStep.activity));
        // thetime carries the session's minutes, set earlier from the elapsed time or the set
        // minutes.
        i.putExtra("thetime", SmallActivity.getSessionMinutes(startStep.activity));
        startStep.activity.startActivity(i);
        // This follows startActivity directly so that no_anim applies to this launch.
        startStep.activity.overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
        // The finish is posted rather than run at once, so the small activity stays open for one
        // more second.
        new Handler().postDelayed(new FinishDoneActivityTask(this), 1000);
    }
}
