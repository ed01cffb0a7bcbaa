/*
 * Handles a tap on the second week label: it hides the keyboard, flips digit 2 of the day mask,
 * then repaints the labels.
 */
package app.callbacks;

import android.view.View;

public class WeekTwoClickListener implements View.OnClickListener {
    public final OptRightFragment owner;

    public WeekTwoClickListener(OptRightFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.hideKeyboard();
        OptRightFragment.applyAdjustment(owner, 2);
        OptRightFragment.refresh(owner);
    }
}
