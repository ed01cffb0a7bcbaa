/*
 * Handles a tap on the first week label: it hides the keyboard, flips digit 1 of the day mask,
 * then repaints the labels.
 */
package app.callbacks;

import android.view.View;

public class WeekOneClickListener implements View.OnClickListener {
    public final OptRightFragment owner;

    public WeekOneClickListener(OptRightFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.hideKeyboard();
        OptRightFragment.applyAdjustment(owner, 1);
        OptRightFragment.refresh(owner);
    }
}
