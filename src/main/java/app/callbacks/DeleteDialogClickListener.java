/*
 * Click handler for the delete control. For an existing item it asks for confirmation in a dialog
 * whose buttons are DeleteConfirmListener and DeleteCancelListener. For a new item it just
 * finishes the activity.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zaldanor.dailytodo.HUAWEI.R;

public class DeleteDialogClickListener implements View.OnClickListener {

    public final OptRightFragment owner;

    public DeleteDialogClickListener(OptRightFragment optRightFragment) {
        this.owner = optRightFragment;
    }

    @Override
    public void onClick(View view) {
        // When isNew equals 1 the dialog is skipped and the activity finishes. Any other value
        // shows the dialog and returns before finish, so the screen stays open until a button is
        // chosen.
        if (OptRightFragment.getActivity(this.owner).isNew != 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(OptRightFragment.getActivity(this.owner));
            String title = OptRightFragment.getResources(this.owner).getString(R.string.tishi);
            builder.setTitle(title);
            String message = OptRightFragment.getResources(this.owner).getString(R.string.quedingshanchuma);
            builder.setMessage(message);
            builder.setPositiveButton(OptRightFragment.getResources(this.owner).getString(R.string.queding), new DeleteConfirmListener(this));
            builder.setNegativeButton(OptRightFragment.getResources(this.owner).getString(R.string.quxiao), new DeleteCancelListener(this));
            builder.show();
            return;
        }
        OptRightFragment.getActivity(this.owner).finish();
    }
}
