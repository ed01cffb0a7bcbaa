// Stand-in for Material's com.google.android.material.transformation.ExpandableBehavior, with
// only the members expand.listener reaches, under the names it uses: a_4 is the current state and
// a(View, View, boolean, boolean) the expanded-state change step.
package com.google.android.material.transformation;

import android.view.View;

public class ExpandableBehavior {

    public int a_4;

    public boolean a(View dependency, View child, boolean expanded, boolean animated) {
        return false;
    }
}
