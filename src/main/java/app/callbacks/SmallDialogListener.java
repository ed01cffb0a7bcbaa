/*
 * Dialog click listener whose constructor and onClick both take no action, so a button using it
 * adds nothing of its own.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.zaldanor.dailytodo.HUAWEI.afs.SmallActivity;

public class SmallDialogListener implements DialogInterface.OnClickListener {

    public SmallDialogListener(SmallActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
