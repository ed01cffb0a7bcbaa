/*
 * Negative-button handler for the restore dialog; choosing it starts no restore while the dialog
 * closes.
 */
package app.callbacks;

import android.content.DialogInterface;

public class RestoreCancelListener implements DialogInterface.OnClickListener {

    public RestoreCancelListener(RestoreDialogClickListener restoreDialogClickListener) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
