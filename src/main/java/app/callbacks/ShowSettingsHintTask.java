/*
 * Runs one second after the system manager launch: it sets HwHelpActivity's go text to the
 * qianwangshezhi string and makes its cancel button visible, reaching the activity through the
 * click listener that posted it.
 */
package app.callbacks;

import android.view.View;

import com.zaldanor.dailytodo.HUAWEI.R;
import com.zaldanor.dailytodo.HUAWEI.afs.HwHelpActivity;

public class ShowSettingsHintTask implements Runnable {

    public final OpenSystemManagerClickListener hintStep;

    public ShowSettingsHintTask(OpenSystemManagerClickListener hintStep) {
        this.hintStep = hintStep;
    }

    @Override
    public void run() {
        HwHelpActivity.getGoText(hintStep.activity).setText(HwHelpActivity.getHostResources(hintStep.activity).getString(R.string.qianwangshezhi));
        HwHelpActivity.getCancelButton(hintStep.activity).setVisibility(View.VISIBLE);
    }
}
