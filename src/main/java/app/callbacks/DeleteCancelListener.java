/*
 * Negative-button handler for the delete confirmation dialog; choosing it leaves the database
 * untouched while the dialog closes.
 */
package app.callbacks;

import android.content.DialogInterface;

public class DeleteCancelListener implements DialogInterface.OnClickListener {

    public DeleteCancelListener(DeleteDialogClickListener deleteDialogClickListener) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
