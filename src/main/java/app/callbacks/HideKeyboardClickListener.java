/*
 * Generic click handler whose one effect is calling hideKeyboard on the OptRightFragment given at
 * construction.
 */
package app.callbacks;

import android.view.View;

public class HideKeyboardClickListener implements View.OnClickListener {

    public final OptRightFragment owner;

    public HideKeyboardClickListener(OptRightFragment optRightFragment) {
        this.owner = optRightFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.hideKeyboard();
    }
}
