// Stand-in for Material's com.google.android.material.transformation.ExpandableTransformationBehavior,
// with only the member expand.listener reaches, which the served library keeps private.
package com.google.android.material.transformation;

import android.animation.AnimatorSet;

/**
 * No animation logic here, unlike Material's class.
 */
public class ExpandableTransformationBehavior extends ExpandableBehavior {

    public AnimatorSet currentAnimation;
}
