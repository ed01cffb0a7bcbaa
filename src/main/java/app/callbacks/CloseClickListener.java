/*
 * Click handler that finishes the activity reached through its OptRightFragment owner, which
 * closes that screen without saving or broadcasting.
 */
package app.callbacks;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {

    public final OptRightFragment owner;

    public CloseClickListener(OptRightFragment optRightFragment) {
        this.owner = optRightFragment;
    }

    @Override
    public void onClick(View view) {
        OptRightFragment.getActivity(this.owner).finish();
    }
}
