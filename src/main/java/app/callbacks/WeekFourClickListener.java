/*
 * Handles a tap on the fourth week label: it hides the keyboard, flips digit 4 of the day mask,
 * then repaints the labels.
 */
package app.callbacks;

import android.view.View;

public class WeekFourClickListener implements View.OnClickListener {
    public final OptRightFragment owner;

    public WeekFourClickListener(OptRightFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.hideKeyboard();
        OptRightFragment.applyAdjustment(owner, 4);
        OptRightFragment.refresh(owner);
    }
}
