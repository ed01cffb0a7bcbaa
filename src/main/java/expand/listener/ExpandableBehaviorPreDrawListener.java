package expand.listener;

import android.view.View;
import android.view.ViewTreeObserver;

import b.c.a.a.h.b_2;

import com.google.android.material.transformation.ExpandableBehavior;

/**
 * One-shot pre-draw hook: it unregisters itself on first call and acts only if the behavior's a_4
 * still equals componentId.
 */
public class ExpandableBehaviorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final b_2 expandedComponent;
    public final int componentId;
    public final View view;

    @Override
    public boolean onPreDraw() {
        // Removed before any work so a later frame never runs this again.
        this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        if (this.behavior.a_4 == this.componentId) {
            this.behavior.a((View) this.expandedComponent, this.view,
                    this.expandedComponent.a(), false);
        }
        // Returning false cancels the current draw pass.
        return false;
    }

    public ExpandableBehaviorPreDrawListener(ExpandableBehavior exp, View view, int id, b_2 comp) {
        super();
        this.behavior = exp;
        this.view = view;
        this.componentId = id;
        this.expandedComponent = comp;
    }
}
