/*
 * Navigation button on TodayFragment. It keeps no state of its own and reaches the pager only
 * through the fragment's host activity on each click.
 */
package app.callbacks;

import android.view.View;

public class GoLeftClickListener implements View.OnClickListener {
    public final TodayFragment main;

    public GoLeftClickListener(TodayFragment todayFragment) {
        this.main = todayFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Moves the host activity's pager back to page index 0.
        TodayFragment.getHostActivity(this.main).pager.setCurrentItem(0);
    }
}
