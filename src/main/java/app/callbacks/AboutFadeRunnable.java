/*
 * Fades the about screen's icon and app-name views together. run builds a two-second alpha
 * animation from 0.5 to 0.8 for each view.
 */
package app.callbacks;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.zaldanor.dailytodo.HUAWEI.afs.AboutActivity;

public class AboutFadeRunnable implements Runnable {
    public final AboutActivity activity;

    public AboutFadeRunnable(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ObjectAnimator iconFade = ObjectAnimator.ofFloat(AboutActivity.getIcon(activity),
                "alpha", new float[] {0.5F, 0.8F}).setDuration(2000L);
        ObjectAnimator nameFade = ObjectAnimator.ofFloat(AboutActivity.getAppName(activity),
                "alpha", new float[] {0.5F, 0.8F}).setDuration(2000L);
        AnimatorSet fadeSet = new AnimatorSet();
        // Both animators are joined in one AnimatorSet with play().with(), so they start at the
        // same moment.
        fadeSet.play(iconFade).with(nameFade);
        fadeSet.start();
    }
}
