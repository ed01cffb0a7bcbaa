/*
 * Checks four carried pieces without any activity: the saved-state parcelable, the entry
 * comparator and the two expandable-behaviour listeners. The parcel test writes the state and
 * reads it back through CREATOR. The animator test lets the main looper run the animation to its
 * end. The pre-draw test calls dispatchOnPreDraw by hand to watch a listener act and then remove
 * itself.
 */
package com.zaldanor.dailytodo.HUAWEI;

import static org.junit.Assert.*;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;

import com.google.android.material.expandable.ExpandableWidget;
import com.google.android.material.transformation.ExpandableBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

import expand.listener.ExpandableBehaviorAnimatorListener;
import expand.listener.ExpandableBehaviorPreDrawListener;
import expand.state.ExtendableSavedState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import plugin.order.EntryValueComparator;

/** The library pieces the app carries. */
public class LibraryPiecesTest extends AppTestBase {

    @Test
    public void savedStateSurvivesParcel() {
        Bundle superState = new Bundle();
        superState.putInt("scroll", 7);
        // The super state is a Bundle, so after the round trip it can be cast back and read.
        ExtendableSavedState state = new ExtendableSavedState(superState);
        Bundle one = new Bundle();
        one.putBoolean("expanded", true);
        Bundle two = new Bundle();
        two.putString("tag", "fab");
        state.states.put("one", one);
        state.states.put("two", two);

        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Reading must start from position 0, because writing leaves the position at the end of
        // the data.
        parcel.setDataPosition(0);
        ExtendableSavedState back = ExtendableSavedState.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(7, ((Bundle) back.getSuperState()).getInt("scroll"));
        assertEquals(2, back.states.size());
        assertTrue(back.states.get("one").getBoolean("expanded"));
        assertEquals("fab", back.states.get("two").getString("tag"));
    }

    @Test
    public void comparatorOrdersByValueAscending() {
        Map<String, Integer> order = new HashMap<>();
        // Mixed signs check that subtraction orders a negative value before the positive ones.
        order.put("late", 30);
        order.put("first", -5);
        order.put("mid", 10);
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(order.entrySet());
        // null is accepted because the constructor ignores its argument.
        entries.sort(new EntryValueComparator(null));
        assertEquals("first", entries.get(0).getKey());
        assertEquals("mid", entries.get(1).getKey());
        assertEquals("late", entries.get(2).getKey());
    }

    @Test
    public void animatorListenerClearsRunningAnimationOnEndOrCancel() {
        ExpandableTransformationBehavior behavior = new ExpandableTransformationBehavior();
        // 100 ms long, so the 200 ms idle below carries it to its end.
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f).setDuration(100);
        anim.addListener(new ExpandableBehaviorAnimatorListener(behavior));
        // Set to a non-null placeholder before start, so only the listener can be what clears it.
        behavior.currentAnimation = new AnimatorSet();
        anim.start();
        assertNotNull(behavior.currentAnimation);
        idle(200);
        assertNull(behavior.currentAnimation);

        behavior.currentAnimation = new AnimatorSet();
        anim.start();
        // Cancelling straight after start clears it without any looper time.
        anim.cancel();
        assertNull(behavior.currentAnimation);
    }

    /** An expandable view, as the pre-draw listener's component. */
    static class Widget extends View implements ExpandableWidget {
        Widget(Context context) {
            super(context);
        }

        @Override
        public boolean isExpanded() {
            // Always expanded, so the listener passes true as the expanded flag.
            return true;
        }
    }

    @Test
    public void preDrawListenerActsOnceAndOnlyForItsState() {
        List<Object> calls = new ArrayList<>();
        ExpandableBehavior behavior = new ExpandableBehavior() {
            @Override
            public boolean onExpandedStateChange(View dependency, View child, boolean expanded, boolean animated) {
                // Records the four arguments in order; addAll returns true, which becomes the
                // callback's result.
                return calls.addAll(Arrays.asList(dependency, child, expanded, animated));
            }
        };
        Widget widget = new Widget(app);
        View child = new View(app);
        // The listener below acts only when this matches the state it was built with.
        behavior.currentState = 2;
        child.getViewTreeObserver().addOnPreDrawListener(
                new ExpandableBehaviorPreDrawListener(behavior, child, 2, widget));
        // It cancels this draw (dispatch says so); the second pass finds it gone.
        assertTrue(child.getViewTreeObserver().dispatchOnPreDraw());
        assertFalse(child.getViewTreeObserver().dispatchOnPreDraw());
        // Widget is passed as the dependency, expanded comes from isExpanded, and animated is
        // false.
        assertEquals(Arrays.asList(widget, child, true, false), calls);

        // The state changed since it was added: it only unregisters.
        child.getViewTreeObserver().addOnPreDrawListener(
                new ExpandableBehaviorPreDrawListener(behavior, child, 1, widget));
        assertTrue(child.getViewTreeObserver().dispatchOnPreDraw());
        assertFalse(child.getViewTreeObserver().dispatchOnPreDraw());
        // Still four calls: the mismatched listener removed itself without calling
        // onExpandedStateChange.
        assertEquals(4, calls.size());
    }
}
