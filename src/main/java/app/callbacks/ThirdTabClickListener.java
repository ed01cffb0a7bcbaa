package app.callbacks;

import android.view.View;

public class ThirdTabClickListener implements View.OnClickListener {

    public final OptRightFragment owner;

    public ThirdTabClickListener(OptRightFragment optRightFragment) {
        this.owner = optRightFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.hideKeyboard();
        OptRightFragment.applyAdjustment(this.owner, 7);
        OptRightFragment.refresh(this.owner);
    }
}
