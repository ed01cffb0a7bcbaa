/*
 * Defers an expanded-state update to just before the next draw, passing the widget, the dependent
 * view and the widget's current expanded flag to onExpandedStateChange, with false as the last
 * argument.
 */
package expand.listener;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.expandable.ExpandableWidget;
import com.google.android.material.transformation.ExpandableBehavior;

/**
 * One-shot pre-draw hook: it unregisters itself on first call and acts only if the behavior's
 * currentState still equals componentId.
 */
public class ExpandableBehaviorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final ExpandableWidget expandedComponent;
    public final int componentId;
    public final View view;

    @Override
    public boolean onPreDraw() {
        // Removing the listener first stops it firing on later frames, whatever the state check
        // decides.
        this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        if (this.behavior.currentState == this.componentId) {
            this.behavior.onExpandedStateChange((View) this.expandedComponent, this.view,
                    this.expandedComponent.isExpanded(), false);
        }
        // Returning false cancels this frame's draw, so the next pass renders the updated state.
        return false;
    }

    public ExpandableBehaviorPreDrawListener(ExpandableBehavior exp, View view, int id, ExpandableWidget comp) {
        super();
        this.behavior = exp;
        this.view = view;
        this.componentId = id;
        this.expandedComponent = comp;
    }
}
