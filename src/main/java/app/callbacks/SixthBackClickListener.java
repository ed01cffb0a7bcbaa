package app.callbacks;

import android.view.View;

public class SixthBackClickListener implements View.OnClickListener {

    public final OptRightFragment owner;

    public SixthBackClickListener(OptRightFragment optRightFragment) {
        this.owner = optRightFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.hideKeyboard();
    }
}
