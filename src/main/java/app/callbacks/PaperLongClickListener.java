package app.callbacks;

import android.view.View;

import com.zaldanor.dailytodo.HUAWEI.R;

import a.a.a.i.a_2;

/**
 * A long press highlights the row with the_light and asks for confirmation. Confirm deletes, and
 * cancel or the negative button restores the row.
 */
public class PaperLongClickListener implements View.OnLongClickListener {
    public final PaperListFragment.PaperViewHolder viewHolder;

    public PaperLongClickListener(PaperListFragment.PaperViewHolder paperViewHolder) {
        this.viewHolder = paperViewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        this.viewHolder.panel.setForeground(PaperListFragment.getResources(this.viewHolder.getFragment()).getDrawable(R.drawable.the_light, null));
        a_2 alertDialogBuilder = new a_2(PaperListFragment.getContext(this.viewHolder.getFragment()));
        alertDialogBuilder.a_4.f = PaperListFragment.getResources(this.viewHolder.getFragment()).getString(R.string.tishi);
        alertDialogBuilder.a_4.h = PaperListFragment.getResources(this.viewHolder.getFragment()).getString(R.string.quedingshanchupaperma);
        alertDialogBuilder.b(PaperListFragment.getResources(this.viewHolder.getFragment()).getString(R.string.queding), new DeleteConfirmListener2(this));
        alertDialogBuilder.a(PaperListFragment.getResources(this.viewHolder.getFragment()).getString(R.string.quxiao), new CancelDeleteListener(this));
        alertDialogBuilder.a_4.s = new DismissListener(this);
        alertDialogBuilder.b();
        // Returns false, so the long press is not reported as consumed.
        return false;
    }
}
