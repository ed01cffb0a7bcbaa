/*
 * Focus handler for an OptRightFragment view: gaining focus shows the save row, while losing focus
 * leaves it as it is.
 */
package app.callbacks;

import android.view.View;

public class ShowSaveRowFocusListener implements View.OnFocusChangeListener {

    public final OptRightFragment owner;

    public ShowSaveRowFocusListener(OptRightFragment optRightFragment) {
        this.owner = optRightFragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            OptRightFragment.showSaveRow(this.owner);
        }
    }
}
