/*
 * Calls OptRightFragment.applyAdjustment with 6, hiding the keyboard first and refreshing only
 * after the adjustment is applied.
 */
package app.callbacks;

import android.view.View;

public class WeekSixClickListener implements View.OnClickListener {

    public final OptRightFragment owner;

    public WeekSixClickListener(OptRightFragment optRightFragment) {
        this.owner = optRightFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.hideKeyboard();
        OptRightFragment.applyAdjustment(this.owner, 6);
        OptRightFragment.refresh(this.owner);
    }
}
