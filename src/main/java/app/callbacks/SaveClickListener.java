/*
 * Save button that hands the whole save to OptRightFragment.save; the listener does no checks of
 * its own.
 */
package app.callbacks;

import android.view.View;

public class SaveClickListener implements View.OnClickListener {

    public final OptRightFragment owner;

    public SaveClickListener(OptRightFragment optRightFragment) {
        this.owner = optRightFragment;
    }

    @Override
    public void onClick(View view) {
        OptRightFragment.save(this.owner);
    }
}
