/*
 * Discard button of the timer screen: it changes nothing itself and hands the decision to the
 * activity's confirm dialog.
 */
package app.callbacks;

import android.view.View;

import com.zaldanor.dailytodo.HUAWEI.afs.SmallActivity;

public class DiscardClickListener implements View.OnClickListener {

    public final SmallActivity activity;

    public DiscardClickListener(SmallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the confirm dialog with 1 and false instead of acting directly.
        SmallActivity.showConfirmDialogFor(activity, 1, false);
    }
}
