/*
 * Handles the negative button of the storage-permission rationale dialog. It does nothing, so the
 * dialog just closes and neither a request nor a backup or restore follows.
 */
package app.todo.helper;

import android.content.DialogInterface;

public class DialogCancelListener implements DialogInterface.OnClickListener {
    public DialogCancelListener(BackupManager manager) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
