/*
 * On a long press of a paper row, highlights the panel and shows a confirmation dialog. The
 * positive, negative and cancel callbacks each receive this listener, so they can reach the same
 * view holder and fragment. The negative and cancel paths reset the highlight.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zaldanor.dailytodo.HUAWEI.R;

public class PaperLongClickListener implements View.OnLongClickListener {
    public final PaperListFragment.PaperViewHolder viewHolder;

    public PaperLongClickListener(PaperListFragment.PaperViewHolder paperViewHolder) {
        this.viewHolder = paperViewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        // The highlight is set before the dialog opens, so the row stays marked while the user
        // decides.
        this.viewHolder.panel.setForeground(PaperListFragment.getResources(this.viewHolder.getFragment()).getDrawable(R.drawable.the_light, null));
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PaperListFragment.getContext(this.viewHolder.getFragment()));
        alertDialogBuilder.setTitle(PaperListFragment.getResources(this.viewHolder.getFragment()).getString(R.string.tishi));
        alertDialogBuilder.setMessage(PaperListFragment.getResources(this.viewHolder.getFragment()).getString(R.string.quedingshanchupaperma));
        // PaperDeleteConfirmListener receives this listener and reaches the row through it.
        alertDialogBuilder.setPositiveButton(PaperListFragment.getResources(this.viewHolder.getFragment()).getString(R.string.queding), new PaperDeleteConfirmListener(this));
        alertDialogBuilder.setNegativeButton(PaperListFragment.getResources(this.viewHolder.getFragment()).getString(R.string.quxiao), new CancelDeleteListener(this));
        alertDialogBuilder.setOnCancelListener(new DismissListener(this));
        alertDialogBuilder.show();
        // Returning false leaves the long click unconsumed, as the View.OnLongClickListener
        // contract defines.
        return false;
    }
}
