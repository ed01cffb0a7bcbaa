/*
 * Language button of YvYanActivity for code 6. It rebinds the click listeners, stores the code
 * through the locale helper, shows the Bienvenido message, and hands the same code to
 * resetAndFinish to close the activity.
 */
package app.callbacks;

import android.view.View;

import com.zaldanor.dailytodo.HUAWEI.afs.YvYanActivity;

public class SpanishWelcomeListener implements View.OnClickListener {

    public final YvYanActivity activity;

    public SpanishWelcomeListener(YvYanActivity activity) {
        this.activity = activity;
    }

    /**
     * Language code 6 goes both to the settings store and to resetAndFinish, so the two values
     * change together.
     */
    @Override
    public void onClick(View view) {
        YvYanActivity.bindClickListenersOf(activity);
        YvYanActivity.getLocaleHelper(activity).setLanguage(6);
        YvYanActivity.setMessage(activity, "Bienvenido");
        YvYanActivity.resetAndFinish(activity, 6);
    }
}
