/*
 * Day-choice button of OptRightFragment: hides the keyboard, sets the day value to 11111111, then
 * refreshes the fragment after the value is stored.
 */
package app.callbacks;

import android.view.View;

public class EveryDayClickListener implements View.OnClickListener {

    public final OptRightFragment owner;

    public EveryDayClickListener(OptRightFragment optRightFragment) {
        this.owner = optRightFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.hideKeyboard();
        OptRightFragment.setDay(this.owner, 11111111);
        OptRightFragment.refresh(this.owner);
    }
}
