/*
 * Cancel handler for a dialog owned by the today list's item touch callback. Cancelling tells the
 * fragment's adapter that its whole data set changed, so every row is redrawn.
 */
package app.callbacks;

import android.content.DialogInterface;

public class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final TodayFragment.ItemTouchCallback owner;

    public DialogCancelListener(TodayFragment.ItemTouchCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        TodayFragment.getAdapter(this.owner.fragment).notifyDataSetChanged();
    }
}
