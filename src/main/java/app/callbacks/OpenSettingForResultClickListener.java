/*
 * Opens SettingActivity from the paper list fragment, asking for a result with request code 0.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.zaldanor.dailytodo.HUAWEI.afs.SettingActivity;

public class OpenSettingForResultClickListener implements View.OnClickListener {

    public final PaperListFragment step;

    public OpenSettingForResultClickListener(PaperListFragment step) {
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(PaperListFragment.getContext(step), SettingActivity.class);
        // The request is started on the hosting activity rather than the fragment, so the result
        // arrives in the activity's onActivityResult with code 0.
        step.getActivity().startActivityForResult(i, 0);
    }
}
