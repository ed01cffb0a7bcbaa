/*
 * Second save button that runs the same OptRightFragment.save call as SaveClickListener, so both
 * stay equivalent.
 */
package app.callbacks;

import android.view.View;

public class SecondSaveClickListener implements View.OnClickListener {

    public final OptRightFragment owner;

    public SecondSaveClickListener(OptRightFragment optRightFragment) {
        this.owner = optRightFragment;
    }

    @Override
    public void onClick(View view) {
        OptRightFragment.save(this.owner);
    }
}
