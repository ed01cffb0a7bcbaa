/*
 * Holds one TodayFragment and, when the handler runs it, changes only that fragment's animation
 * flag; no view is touched here.
 */
package app.callbacks;

public class EndSlideInRunnable implements Runnable {
    public final TodayFragment fragment;

    public EndSlideInRunnable(TodayFragment todayFragment) {
        this.fragment = todayFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Sets the fragment's animation flag to 1 once the posted delay runs.
        TodayFragment.setAnimationFlag(this.fragment, 1);
    }
}
