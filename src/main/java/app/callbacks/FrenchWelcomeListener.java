/*
 * On tap, rebinds the activity's click listeners, saves language code 3, shows the French welcome
 * text and calls resetAndFinish with that same code.
 */
package app.callbacks;

import android.view.View;

import com.zaldanor.dailytodo.HUAWEI.afs.YvYanActivity;

public class FrenchWelcomeListener implements View.OnClickListener {
    public final YvYanActivity activity;

    public FrenchWelcomeListener(YvYanActivity yvYanActivity) {
        this.activity = yvYanActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        YvYanActivity.bindClickListenersOf(this.activity);
        // Code 3 is passed here and again to resetAndFinish. The other language listeners follow
        // the same pattern with their own codes.
        YvYanActivity.getLocaleHelper(this.activity).setLanguage(3);
        YvYanActivity.setMessage(this.activity, "Bienvenue");
        YvYanActivity.resetAndFinish(this.activity, 3);
    }
}
