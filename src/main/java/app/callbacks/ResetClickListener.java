package app.callbacks;

import android.view.View;

public class ResetClickListener implements View.OnClickListener {

    public final OptRightFragment owner;

    public ResetClickListener(OptRightFragment optRightFragment) {
        this.owner = optRightFragment;
    }

    @Override
    public void onClick(View view) {
        OptRightFragment.save(this.owner);
    }
}
