/*
 * On tap, rebinds the activity's click listeners, saves language code 1, shows the Chinese welcome
 * text and calls resetAndFinish with that same code.
 */
package app.callbacks;

import android.view.View;

import com.zaldanor.dailytodo.HUAWEI.afs.YvYanActivity;

public class ChineseWelcomeListener implements View.OnClickListener {
    public final YvYanActivity activity;

    public ChineseWelcomeListener(YvYanActivity yvYanActivity) {
        this.activity = yvYanActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        YvYanActivity.bindClickListenersOf(this.activity);
        // The code set here and the code passed to resetAndFinish are both 1. The English, French
        // and German listeners use 2, 3 and 4.
        YvYanActivity.getLocaleHelper(this.activity).setLanguage(1);
        YvYanActivity.setMessage(this.activity, "欢 迎");
        YvYanActivity.resetAndFinish(this.activity, 1);
    }
}
