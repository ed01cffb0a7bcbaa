package app.callbacks;

import android.view.View;

public class SecondPageCloseListener implements View.OnClickListener {

    public final OptRightFragment owner;

    public SecondPageCloseListener(OptRightFragment optRightFragment) {
        this.owner = optRightFragment;
    }

    @Override
    public void onClick(View view) {
        OptRightFragment.getActivity(this.owner).finish();
    }
}
