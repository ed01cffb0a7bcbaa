/*
 * Positive-button handler for the timer's stop confirmation. It broadcasts command 3, resets the
 * time text unless the activity is about to finish, sends commands 9 and 3 in that order, then
 * applies and stores state 1 and optionally finishes. All broadcasts reuse the activity's one
 * service intent, so each putExtra replaces the command before sending.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.util.TypedValue;

import com.zaldanor.dailytodo.HUAWEI.afs.SmallActivity;

public class StopConfirmListener implements DialogInterface.OnClickListener {

    public final SmallActivity activity;
    /**
     * When true, the time text is left as it is and the activity finishes at the end; when false
     * the screen stays with the reset text.
     */
    public final boolean finishAfter;
    public StopConfirmListener(SmallActivity activity, boolean finishAfter) {
        this.activity = activity;
        this.finishAfter = finishAfter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The first command 3 goes out before any display change.
        SmallActivity.getServiceIntent(activity).putExtra("command", 3);
        activity.sendBroadcast(SmallActivity.getServiceIntent(activity));

        // The display reset is skipped when the activity is about to finish.
        if (!finishAfter) {
            if (SmallActivity.getTotalMillis(activity) > 5999000L) {
                SmallActivity.getTimeText(activity).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60);
            } else {
                SmallActivity.getTimeText(activity).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 70);
            }
            SmallActivity.getTimeText(activity).setText(SmallActivity.getFormatter(activity).format(SmallActivity.getTotalMillis(activity)));
        }

        // Order matters: command 9, then command 3 again, each overwriting the shared intent's
        // previous command.
        SmallActivity.getServiceIntent(activity).putExtra("command", 9);
        activity.sendBroadcast(SmallActivity.getServiceIntent(activity));
        SmallActivity.getServiceIntent(activity).putExtra("command", 3);
        activity.sendBroadcast(SmallActivity.getServiceIntent(activity));
        // State 1 is applied and saved only after all three broadcasts.
        SmallActivity.applyState(activity, 1);
        SmallActivity.getSettings(activity).setStatus(1);

        // Finishing comes last, after every broadcast and state change.
        if (finishAfter) {
            activity.finish();
        }
    }
}
