/*
 * When the delete confirmation dialog is cancelled without a button, for example with the back
 * key, resets the paper row's panel to its empty foreground.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.zaldanor.dailytodo.HUAWEI.R;

public class DismissListener implements DialogInterface.OnCancelListener {
    public final PaperLongClickListener holder;

    public DismissListener(PaperLongClickListener paperLongClickListener) {
        this.holder = paperLongClickListener;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialogInterface) {
        // This is the cancel-path counterpart of the negative button. Without it, the row would
        // stay highlighted after the dialog closes.
        PaperListFragment.PaperViewHolder viewHolder = this.holder.viewHolder;
        viewHolder.panel.setForeground(PaperListFragment.getResources(viewHolder.getFragment()).getDrawable(R.drawable.pan_empty, null));
    }
}
