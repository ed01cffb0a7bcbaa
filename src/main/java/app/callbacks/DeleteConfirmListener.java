/*
 * Positive-button handler for the delete confirmation. It removes the current item's row from the
 * item table, then removes or closes out the matching paper row, broadcasts the change and
 * finishes the activity. The activity's itemName is the key for every table call, and the
 * broadcast is sent before finish.
 */
package app.callbacks;

import android.content.DialogInterface;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final DeleteDialogClickListener owner;

    public DeleteConfirmListener(DeleteDialogClickListener deleteDialogClickListener) {
        this.owner = deleteDialogClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        OptRightFragment.getDatabase(this.owner.owner).deleteItem("item", OptRightFragment.getActivity(this.owner.owner).itemName);
        // A paper row whose alltime is below 1 is deleted outright; otherwise it is kept and its
        // over column gets today's date number. For example, alltime 0 deletes the row and alltime
        // 3 stamps the date.
        if (OptRightFragment.getDatabase(this.owner.owner).readInt("paper", OptRightFragment.getActivity(this.owner.owner).itemName, "alltime") < 1) {
            OptRightFragment.getDatabase(this.owner.owner).deleteItem("paper", OptRightFragment.getActivity(this.owner.owner).itemName);
        } else {
            OptRightFragment.getDatabase(this.owner.owner).updateInt("paper", OptRightFragment.getActivity(this.owner.owner).itemName, "over", OptRightFragment.getDateHelper(this.owner.owner).currentDateNumber());
        }
        // A fixed marker goes into the time extra of the fragment's shared broadcast intent, which
        // is sent next.
        OptRightFragment.getBroadcastIntent(this.owner.owner).putExtra("time", 99996666L);
        OptRightFragment.getActivity(this.owner.owner).sendBroadcast(OptRightFragment.getBroadcastIntent(this.owner.owner));
        OptRightFragment.getActivity(this.owner.owner).finish();
    }
}
