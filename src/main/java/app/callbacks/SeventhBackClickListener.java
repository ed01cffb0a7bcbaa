package app.callbacks;

import android.view.View;

public class SeventhBackClickListener implements View.OnClickListener {

    public final OptRightFragment owner;

    public SeventhBackClickListener(OptRightFragment optRightFragment) {
        this.owner = optRightFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.hideKeyboard();
    }
}
