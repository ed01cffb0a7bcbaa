package app.callbacks;

import android.view.View;

public class FocusRefreshListener implements View.OnFocusChangeListener {

    public final OptRightFragment owner;

    public FocusRefreshListener(OptRightFragment optRightFragment) {
        this.owner = optRightFragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            OptRightFragment.showSaveRow(this.owner);
        }
    }
}
