/*
 * Day-choice button of OptRightFragment that stores day value 10000000 instead of
 * EveryDayClickListener's 11111111, hiding the keyboard first and refreshing last.
 */
package app.callbacks;

import android.view.View;

public class NoFixedDaysClickListener implements View.OnClickListener {

    public final OptRightFragment owner;

    public NoFixedDaysClickListener(OptRightFragment optRightFragment) {
        this.owner = optRightFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.hideKeyboard();
        OptRightFragment.setDay(this.owner, 10000000);
        OptRightFragment.refresh(this.owner);
    }
}
