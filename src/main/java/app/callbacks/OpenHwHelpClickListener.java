/*
 * Opens HwHelpActivity from the help screen, passing the isfirst extra as 0.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.zaldanor.dailytodo.HUAWEI.afs.HelpActivity;
import com.zaldanor.dailytodo.HUAWEI.afs.HwHelpActivity;

public class OpenHwHelpClickListener implements View.OnClickListener {

    public final HelpActivity activity;

    public OpenHwHelpClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(HelpActivity.getHostContext(activity), HwHelpActivity.class);
        // isfirst is put as an int, so the receiving activity has to read it with an int getter.
        i.putExtra("isfirst", 0);
        activity.startActivity(i);
    }
}
