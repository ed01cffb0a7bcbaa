/*
 * Hides the keyboard, passes 5 to OptRightFragment.applyAdjustment, then refreshes; the six and
 * seven buttons differ only in that number.
 */
package app.callbacks;

import android.view.View;

public class WeekFiveClickListener implements View.OnClickListener {

    public final OptRightFragment owner;

    public WeekFiveClickListener(OptRightFragment optRightFragment) {
        this.owner = optRightFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.hideKeyboard();
        OptRightFragment.applyAdjustment(this.owner, 5);
        OptRightFragment.refresh(this.owner);
    }
}
