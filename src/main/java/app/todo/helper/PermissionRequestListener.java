/*
 * Handles the positive button of the storage-permission rationale dialog by making the permission
 * request for the owning BackupManager's activity.
 */
package app.todo.helper;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

public class PermissionRequestListener implements DialogInterface.OnClickListener {
    public final BackupManager owner;

    public PermissionRequestListener(BackupManager manager) {
        owner = manager;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        // Uses request code 1, the same code as BackupManager's direct request, so the activity's
        // result handling treats both paths alike.
        ActivityCompat.requestPermissions(owner.activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }
}
