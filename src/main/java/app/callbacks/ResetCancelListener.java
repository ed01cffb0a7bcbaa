/*
 * Negative-button handler for the reset dialog; choosing it leaves the tables unchanged while the
 * dialog closes.
 */
package app.callbacks;

import android.content.DialogInterface;

public class ResetCancelListener implements DialogInterface.OnClickListener {

    public ResetCancelListener(ResetConfirmListener resetConfirmListener) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
