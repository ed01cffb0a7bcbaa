package app.callbacks;

import android.view.ViewTreeObserver;

/**
 * Makes the root frame match the master frame's size, then sets its background from the task
 * theme.
 */
public class LayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final TodayFragment.TaskHolder owner;

    public LayoutSizeListener(TodayFragment.TaskHolder taskHolder) {
        this.owner = taskHolder;
    }

    @Override
    public void onGlobalLayout() {
        // The size is read in a global layout callback, because width and height are zero before
        // layout. A listener stays registered after its holder is bound again; while the holder
        // shows the add row it has no task, and the listener leaves it alone.
        if (TodayFragment.TaskHolder.getTask(this.owner) == null) {
            return;
        }
        int masterWidth = TodayFragment.TaskHolder.getMasterFrame(this.owner).getWidth();
        int masterHeight = TodayFragment.TaskHolder.getMasterFrame(this.owner).getHeight();
        TodayFragment.TaskHolder.getRootFrame(this.owner).getLayoutParams().height = masterHeight;
        TodayFragment.TaskHolder.getRootFrame(this.owner).getLayoutParams().width = masterWidth;
        TodayFragment.TaskHolder.getRootFrame(this.owner).setBackgroundResource(TodayFragment.getBackgroundProvider(this.owner.fragment).getIconRes(TodayFragment.TaskHolder.getTask(this.owner).theme));
    }
}
