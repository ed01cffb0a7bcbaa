/*
 * Dialog click listener that does nothing: the SmallActivity argument is accepted but not kept,
 * and onClick is empty.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.zaldanor.dailytodo.HUAWEI.afs.SmallActivity;

public class EmptySmallDialogClickListener implements DialogInterface.OnClickListener {

    public EmptySmallDialogClickListener(@SuppressWarnings("unused") SmallActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
