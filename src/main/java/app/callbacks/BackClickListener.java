package app.callbacks;

import android.view.View;

public class BackClickListener implements View.OnClickListener {

    public final OptRightFragment owner;

    public BackClickListener(OptRightFragment optRightFragment) {
        this.owner = optRightFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.hideKeyboard();
    }
}
