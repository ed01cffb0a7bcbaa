/*
 * Handles a tap on the third week label: it hides the keyboard, flips digit 3 of the day mask,
 * then repaints the labels.
 */
package app.callbacks;

import android.view.View;

public class WeekThreeClickListener implements View.OnClickListener {
    public final OptRightFragment owner;

    public WeekThreeClickListener(OptRightFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.hideKeyboard();
        OptRightFragment.applyAdjustment(owner, 3);
        OptRightFragment.refresh(owner);
    }
}
