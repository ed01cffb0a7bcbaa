/*
 * Dialog click listener that does nothing: the activity argument is accepted but not stored, and
 * onClick has an empty body.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.zaldanor.dailytodo.HUAWEI.afs.HwHelpActivity;

public class EmptyHwHelpDialogClickListener implements DialogInterface.OnClickListener {

    public EmptyHwHelpDialogClickListener(@SuppressWarnings("unused") HwHelpActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
