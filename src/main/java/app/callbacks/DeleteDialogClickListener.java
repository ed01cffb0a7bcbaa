package app.callbacks;

import android.view.View;

import com.zaldanor.dailytodo.HUAWEI.R;

public class DeleteDialogClickListener implements View.OnClickListener {

    public final OptRightFragment owner;

    public DeleteDialogClickListener(OptRightFragment optRightFragment) {
        this.owner = optRightFragment;
    }

    @Override
    public void onClick(View view) {
        if (OptRightFragment.getActivity(this.owner).isNew != 1) {
            a.a.a.i.a_2 builder = new a.a.a.i.a_2(OptRightFragment.getActivity(this.owner));
            String title = OptRightFragment.getResources(this.owner).getString(R.string.tishi);
            builder.a_4.f = title;
            String message = OptRightFragment.getResources(this.owner).getString(R.string.quedingshanchuma);
            builder.a_4.h = message;
            builder.b(OptRightFragment.getResources(this.owner).getString(R.string.queding), new DeleteConfirmListener(this));
            builder.a(OptRightFragment.getResources(this.owner).getString(R.string.quxiao), new DeleteCancelListener(this));
            builder.b();
            return;
        }
        OptRightFragment.getActivity(this.owner).finish();
    }
}
