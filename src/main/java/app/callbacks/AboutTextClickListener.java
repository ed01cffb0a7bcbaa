/*
 * Click handler that only asks the owning OptRightFragment to hide the keyboard; the fragment is
 * fixed at construction.
 */
package app.callbacks;

import android.view.View;

public class AboutTextClickListener implements View.OnClickListener {

    public final OptRightFragment owner;

    public AboutTextClickListener(OptRightFragment optRightFragment) {
        this.owner = optRightFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.hideKeyboard();
    }
}
