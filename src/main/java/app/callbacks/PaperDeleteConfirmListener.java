/*
 * Confirmed deletion of one paper row, reached from PaperLongClickListener. It goes through
 * holder.viewHolder to find the fragment and the item name, then uses that fragment's database to
 * adjust the alltime of the master row one and delete the paper row, and finally refreshes the
 * list.
 */
package app.callbacks;

import android.content.DialogInterface;

/**
 * Positive button of the delete dialog. Removes the paper and takes its time out of the overall
 * total.
 */
public class PaperDeleteConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Long-click listener whose viewHolder supplies both the fragment and the item name; each
     * database call reaches the database through it again.
     */
    public final PaperLongClickListener holder;

    public PaperDeleteConfirmListener(PaperLongClickListener paperLongClickListener) {
        this.holder = paperLongClickListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        // Subtract the paper's time from the overall total before deleting it.
        int paperTime = PaperListFragment.getDatabase(this.holder.viewHolder.getFragment()).readInt("paper", this.holder.viewHolder.item.name, "alltime");
        int totalTime = PaperListFragment.getDatabase(this.holder.viewHolder.getFragment()).readInt("master", "one", "alltime");
        // Both values are read before deleteItem, because the paper's own total is gone
        // afterwards. For example, a total of 500 minus a paper's 120 stores 380.
        PaperListFragment.getDatabase(this.holder.viewHolder.getFragment()).updateInt("master", "one", "alltime", totalTime - paperTime);
        PaperListFragment.getDatabase(this.holder.viewHolder.getFragment()).deleteItem("paper", this.holder.viewHolder.item.name);
        // Reloads the list so the deleted row disappears.
        PaperListFragment.refresh(this.holder.viewHolder.getFragment());
    }
}
