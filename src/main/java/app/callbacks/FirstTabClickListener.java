package app.callbacks;

import android.view.View;

public class FirstTabClickListener implements View.OnClickListener {

    public final OptRightFragment owner;

    public FirstTabClickListener(OptRightFragment optRightFragment) {
        this.owner = optRightFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.hideKeyboard();
        OptRightFragment.applyAdjustment(this.owner, 5);
        OptRightFragment.refresh(this.owner);
    }
}
