/*
 * Language button of YvYanActivity that applies code 5. It runs the same four steps as
 * SpanishWelcomeListener, which uses code 6, and passes the activity explicitly to each helper.
 */
package app.callbacks;

import android.view.View;

import com.zaldanor.dailytodo.HUAWEI.afs.YvYanActivity;

public class JapaneseWelcomeListener implements View.OnClickListener {

	public final YvYanActivity activity;

	public JapaneseWelcomeListener(YvYanActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Rebinds listeners, saves 5, sets the message, then resets and finishes the activity with 5.
	 */
	@Override
	public void onClick(View v) {

		activity.bindClickListenersOf(activity);
        activity.getLocaleHelper(activity).setLanguage(5);
		activity.setMessage(activity, "\u3088\u3046\u3053\u305d");
		
		activity.resetAndFinish(activity, 5);
	}
}
