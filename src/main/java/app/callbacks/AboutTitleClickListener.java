/*
 * Same single action as the about-text handler: each click on the title just calls hideKeyboard on
 * the stored fragment.
 */
package app.callbacks;

import android.view.View;

public class AboutTitleClickListener implements View.OnClickListener {

    public final OptRightFragment owner;

    public AboutTitleClickListener(OptRightFragment optRightFragment) {
        this.owner = optRightFragment;
    }

    @Override
    public void onClick(View view) {
        this.owner.hideKeyboard();
    }
}
