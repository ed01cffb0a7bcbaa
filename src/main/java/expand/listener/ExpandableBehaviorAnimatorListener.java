package expand.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.ExpandableTransformationBehavior;

/**
 * Clears the behavior's currentAnimation once its animation ends; this also runs after a cancel.
 */
public class ExpandableBehaviorAnimatorListener extends AnimatorListenerAdapter {
    public final ExpandableTransformationBehavior behavior;

    @Override
    public void onAnimationEnd(Animator animator) {
        this.behavior.currentAnimation = null;
    }

    public ExpandableBehaviorAnimatorListener(ExpandableTransformationBehavior ext) {
        super();
        this.behavior = ext;
    }
}
