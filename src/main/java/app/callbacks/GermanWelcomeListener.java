/*
 * On tap, rebinds the activity's click listeners, saves language code 4, shows the German welcome
 * text and calls resetAndFinish with that same code.
 */
package app.callbacks;

import android.view.View;

import com.zaldanor.dailytodo.HUAWEI.afs.YvYanActivity;

public class GermanWelcomeListener implements View.OnClickListener {
    public final YvYanActivity activity;

    public GermanWelcomeListener(YvYanActivity yvYanActivity) {
        this.activity = yvYanActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        YvYanActivity.bindClickListenersOf(this.activity);
        // Code 4 is passed here and again to resetAndFinish. The other language listeners follow
        // the same pattern with their own codes.
        YvYanActivity.getLocaleHelper(this.activity).setLanguage(4);
        YvYanActivity.setMessage(this.activity, "Willkommen");
        YvYanActivity.resetAndFinish(this.activity, 4);
    }
}
