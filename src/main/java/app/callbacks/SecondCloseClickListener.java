/*
 * Close button that finishes OptRightFragment's activity directly; it saves nothing, unlike
 * SecondSaveClickListener.
 */
package app.callbacks;

import android.view.View;

public class SecondCloseClickListener implements View.OnClickListener {

    public final OptRightFragment owner;

    public SecondCloseClickListener(OptRightFragment optRightFragment) {
        this.owner = optRightFragment;
    }

    @Override
    public void onClick(View view) {
        OptRightFragment.getActivity(this.owner).finish();
    }
}
