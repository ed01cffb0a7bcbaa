package app.callbacks;

import android.view.View;

public class ExportClickListener implements View.OnClickListener {

    public final OptRightFragment owner;

    public ExportClickListener(OptRightFragment optRightFragment) {
        this.owner = optRightFragment;
    }

    @Override
    public void onClick(View view) {
        OptRightFragment.save(this.owner);
    }
}
