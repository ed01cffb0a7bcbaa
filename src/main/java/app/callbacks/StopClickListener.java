/*
 * Stop button of the timer screen with three paths. A small timer is reset on the spot: the text
 * is sized and filled from the total, command 3 is broadcast, and state 1 is applied and saved. An
 * infinite timer broadcasts command 7 and moves to state 4, and every other mode defers to the
 * confirm dialog.
 */
package app.callbacks;

import android.util.TypedValue;
import android.view.View;

import com.zaldanor.dailytodo.HUAWEI.afs.SmallActivity;

public class StopClickListener implements View.OnClickListener {

    public final SmallActivity activity;

    public StopClickListener(SmallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // isSmall is checked before isInfinite, so a small timer takes the first branch whatever
        // its infinite flag.
        if (SmallActivity.isSmall(activity)) {
            // 5999000 ms is 99:59. Longer totals use 60 dip text, all others 70 dip.
            if (SmallActivity.getTotalMillis(activity) > 5999000L) {
                // For example, 6000000 ms exceeds the limit by 1000 and takes 60 dip; exactly
                // 5999000 takes 70.
                SmallActivity.getTimeText(activity).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60);
            } else {
                SmallActivity.getTimeText(activity).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 70);
            }
            SmallActivity.getTimeText(activity).setText(SmallActivity.getFormatter(activity).format(SmallActivity.getTotalMillis(activity)));
            // Exact string match; only the formatted text "1666:00" is swapped for the done text.
            if (SmallActivity.getTimeText(activity).getText().toString().equals("1666:00")) {
                SmallActivity.getTimeText(activity).setText(SmallActivity.getDoneText(activity));
            }

            // Command 3 is broadcast before state 1 is applied and saved.
            SmallActivity.getServiceIntent(activity).putExtra("command", 3);
            activity.sendBroadcast(SmallActivity.getServiceIntent(activity));
            // The small branch ends in state 1, the same state the confirm listeners reach.
            SmallActivity.applyState(activity, 1);
            SmallActivity.getSettings(activity).setStatus(1);
        } else if (SmallActivity.isInfinite(activity)) {
            // Command 7 overwrites any earlier command on the shared service intent.
            SmallActivity.getServiceIntent(activity).putExtra("command", 7);
            activity.sendBroadcast(SmallActivity.getServiceIntent(activity));
            // Here the state is saved before it is applied, the reverse of the small branch.
            SmallActivity.getSettings(activity).setStatus(4);
            SmallActivity.applyState(activity, 4);
        } else {
            // Any other mode only opens the confirm dialog, with 0 and false.
            SmallActivity.showConfirmDialogFor(activity, 0, false);
        }
    }
}
