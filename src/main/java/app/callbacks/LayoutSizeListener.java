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
        // layout.
        int masterWidth = TodayFragment.TaskHolder.getMasterFrame(this.owner).getWidth();
        int masterHeight = TodayFragment.TaskHolder.getMasterFrame(this.owner).getHeight();
        TodayFragment.TaskHolder.getRootFrame(this.owner).getLayoutParams().height = masterHeight;
        TodayFragment.TaskHolder.getRootFrame(this.owner).getLayoutParams().width = masterWidth;
        TodayFragment.TaskHolder.getRootFrame(this.owner).setBackgroundResource(TodayFragment.getBackgroundProvider(this.owner.fragment).getIconRes(TodayFragment.TaskHolder.getTask(this.owner).theme));
    }
}
