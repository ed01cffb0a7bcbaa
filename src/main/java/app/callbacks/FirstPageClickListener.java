/*
 * Click handler that switches the pager of the OptRightFragment's activity to its first page,
 * index 0.
 */
package app.callbacks;

import android.view.View;

public class FirstPageClickListener implements View.OnClickListener {

    public final OptRightFragment owner;

    public FirstPageClickListener(OptRightFragment optRightFragment) {
        this.owner = optRightFragment;
    }

    @Override
    public void onClick(View view) {
        OptRightFragment.getActivity(this.owner).pager.setCurrentItem(0);
    }
}
