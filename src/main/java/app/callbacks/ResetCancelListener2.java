package app.callbacks;

import android.content.DialogInterface;

/**
 * Cancel handler for the first clear dialog; it takes no action.
 */
public class ResetCancelListener2 implements DialogInterface.OnClickListener {

    public ResetCancelListener2(ClearCodeClickListener parent) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
