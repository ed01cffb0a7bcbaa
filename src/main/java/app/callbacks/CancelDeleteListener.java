/*
 * Clears the highlight that a long click put on a paper row's panel when the user presses the
 * negative button of the delete confirmation dialog.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.zaldanor.dailytodo.HUAWEI.R;

public class CancelDeleteListener implements DialogInterface.OnClickListener {
    /**
     * This is the long-click listener that opened the dialog. Its view holder gives the panel and
     * the owning fragment.
     */
    public final PaperLongClickListener holder;

    public CancelDeleteListener(PaperLongClickListener paperLongClickListener) {
        this.holder = paperLongClickListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        PaperListFragment.PaperViewHolder viewHolder = this.holder.viewHolder;
        // The drawable comes from the fragment's localized resources. This is the same empty
        // foreground the row gets when its holder is created.
        viewHolder.panel.setForeground(PaperListFragment.getResources(viewHolder.getFragment()).getDrawable(R.drawable.pan_empty, null));
    }
}
