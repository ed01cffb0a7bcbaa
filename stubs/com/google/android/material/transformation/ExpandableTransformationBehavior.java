// Stand-in for Material's com.google.android.material.transformation.ExpandableTransformationBehavior,
// with only the member expand.listener reaches: b_4 is the running animation.
package com.google.android.material.transformation;

import android.animation.AnimatorSet;

public class ExpandableTransformationBehavior extends ExpandableBehavior {

    public AnimatorSet b_4;
}
