/*
 * Dialog button handler owned by the today list's item touch callback. Any button press makes the
 * fragment's adapter rebind all rows through notifyDataSetChanged.
 */
package app.callbacks;

import android.content.DialogInterface;

public class DialogRefreshClickListener implements DialogInterface.OnClickListener {

    public final TodayFragment.ItemTouchCallback owner;

    public DialogRefreshClickListener(TodayFragment.ItemTouchCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        TodayFragment.getAdapter(this.owner.fragment).notifyDataSetChanged();
    }
}
