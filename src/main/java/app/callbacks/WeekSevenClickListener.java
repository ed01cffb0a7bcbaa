/*
 * Like the five and six buttons but with 7: the keyboard is hidden, applyAdjustment gets 7, and
 * the fragment is refreshed afterward.
 */
package app.callbacks;

import android.view.View;

public class WeekSevenClickListener implements View.OnClickListener {

    public final OptRightFragment owner;

    public WeekSevenClickListener(OptRightFragment optRightFragment) {
        this.owner = optRightFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.hideKeyboard();
        OptRightFragment.applyAdjustment(this.owner, 7);
        OptRightFragment.refresh(this.owner);
    }
}
