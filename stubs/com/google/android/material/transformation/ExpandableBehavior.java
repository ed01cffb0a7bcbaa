// Stand-in for Material's com.google.android.material.transformation.ExpandableBehavior, with
// only the members expand.listener reaches, which the served library keeps private or protected.
package com.google.android.material.transformation;

import android.view.View;

public class ExpandableBehavior {

    public int currentState;

    /**
     * Returns false here; Material declares this method abstract.
     */
    public boolean onExpandedStateChange(View dependency, View child, boolean expanded, boolean animated) {
        return false;
    }
}
