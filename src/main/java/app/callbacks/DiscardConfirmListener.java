/*
 * Positive-button handler for the timer's confirm dialog that resets the display and ends the
 * current session. It sizes the time text from the total, writes the formatted total, substitutes
 * the done text for one exact string, then applies and stores state 1 and broadcasts command 8 on
 * the activity's shared service intent.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.util.TypedValue;

import com.zaldanor.dailytodo.HUAWEI.afs.SmallActivity;

/**
 * Restores the timer display to its full total and sets state 1. The activity finishes only when
 * finishAfter is true.
 */
public class DiscardConfirmListener implements DialogInterface.OnClickListener {
    public final SmallActivity activity;
    /**
     * When true the activity closes after the broadcast; when false the reset screen stays
     * visible.
     */
    public final boolean finishAfter;

    public DiscardConfirmListener(SmallActivity activity, boolean finishAfter) {
        this.activity = activity;
        this.finishAfter = finishAfter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Totals above 5999000 ms use 60 dip; all others use 70.
        if (SmallActivity.getTotalMillis(activity) > 5999000L) {
            SmallActivity.getTimeText(activity).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60);
        } else {
            SmallActivity.getTimeText(activity).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 70);
        }
        // The text is set before the 1666:00 check, which reads it back from the view.
        SmallActivity.getTimeText(activity).setText(
                SmallActivity.getFormatter(activity).format(SmallActivity.getTotalMillis(activity)));
        // The exact formatted text "1666:00" is replaced by the done text.
        if (SmallActivity.getTimeText(activity).getText().toString().equals("1666:00")) {
            SmallActivity.getTimeText(activity).setText(SmallActivity.getDoneText(activity));
        }
        // State 1 is applied on screen and stored in settings before command 8 is broadcast.
        SmallActivity.applyState(activity, 1);
        SmallActivity.getSettings(activity).setStatus(1);
        SmallActivity.getServiceIntent(activity).putExtra("command", 8);
        activity.sendBroadcast(SmallActivity.getServiceIntent(activity));
        if (finishAfter) {
            activity.finish();
        }
    }
}
