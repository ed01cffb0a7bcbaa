/*
 * Confirmation of a swipe on TodayFragment's task list. Working on the fragment's task repository
 * by entry.taskName, it always deletes the item row, then checks the paper row's alltime: zero or
 * less deletes that row, anything else keeps it with over set to today's date number, and finally
 * a refresh is triggered.
 */
package app.callbacks;

import android.content.DialogInterface;

import app.data.TodoDao;

/**
 * Dialog choice that deletes the task's item row, then either deletes or closes its paper row.
 */
public class SwipeDeleteConfirmListener implements DialogInterface.OnClickListener {

    /**
     * Swipe callback whose fragment supplies the repository, date helper and refresh.
     */
    public final TodayFragment.ItemTouchCallback owner;

    /**
     * Swiped task; only its taskName is used, as the row key in both tables.
     */
    public final TodayFragment.TaskHolder entry;

    public SwipeDeleteConfirmListener(TodayFragment.ItemTouchCallback owner, TodayFragment.TaskHolder entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        TodoDao dao = TodayFragment.getTaskRepository(this.owner.fragment);
        // The item row is removed first, whichever branch follows.
        dao.deleteItem("item", entry.taskName);
        // A paper row with alltime below 1 is deleted outright; otherwise it is kept and its over
        // column is set to today.
        int allTime = TodayFragment.getTaskRepository(this.owner.fragment).readInt("paper", entry.taskName, "alltime");
        if (allTime < 1) {
            TodayFragment.getTaskRepository(this.owner.fragment).deleteItem("paper", entry.taskName);
        } else {
            TodayFragment.getTaskRepository(this.owner.fragment).updateInt("paper", entry.taskName, "over", TodayFragment.getDateHelper(this.owner.fragment).currentDateNumber());
        }
        TodayFragment.triggerRefresh(this.owner.fragment);
    }
}
