package app.callbacks;

import android.view.View;

public class FourthTabClickListener implements View.OnClickListener {

    public final OptRightFragment owner;

    public FourthTabClickListener(OptRightFragment optRightFragment) {
        this.owner = optRightFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.hideKeyboard();
        OptRightFragment.setDay(this.owner, 11111111);
        OptRightFragment.refresh(this.owner);
    }
}
