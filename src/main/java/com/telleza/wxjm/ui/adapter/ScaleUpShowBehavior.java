/*
 * Floating action button behavior that shows or hides the button with a scale animation as content
 * scrolls vertically. Nested scrolling is accepted only on the vertical axis. Each scroll step
 * then checks the signs of the consumed and unconsumed vertical deltas. A shared animating flag,
 * set by the hide animation's listener, stops a second hide from starting while one is still
 * running.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.util.AttributeSet;
import android.view.View;

import com.telleza.wxjm.log.AnimationUtil;

@SuppressWarnings("unused")
public class ScaleUpShowBehavior extends FloatingActionButton.Behavior {
    /**
     * True from the start of a hide animation until it ends or is cancelled; only the listener
     * below writes it.
     */
    boolean animating = false;

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        animateFabOnScroll(coordinatorLayout, (FloatingActionButton) child, target, dxConsumed,
                dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild,
                                       View target, int nestedScrollAxes) {

        return shouldStartScroll(coordinatorLayout, (FloatingActionButton) child, directTargetChild,
                target, nestedScrollAxes);
    }

    public ScaleUpShowBehavior(Context context, AttributeSet attrs) {

    }


    public boolean shouldStartScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                                     View directTargetChild, View target, int nestedScrollAxes) {
        // The comparison is exact, so a scroll reported on both axes does not match and is not
        // tracked.
        return (nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL);
    }

    public void animateFabOnScroll(final CoordinatorLayout coordinatorLayout, final FloatingActionButton child,
                                   View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

        // One vertical delta must be positive and the other zero to show; e.g. dyConsumed 12 with
        // dyUnconsumed 0 shows the button, while 12 with 3 matches neither branch.
        if ((dyConsumed > 0 && dyUnconsumed == 0) || (dyConsumed == 0 && dyUnconsumed > 0)) {
            if (child.getVisibility() != View.VISIBLE) {
                AnimationUtil.scaleShow(child, null);
            }
        } else if ((dyConsumed < 0 && dyUnconsumed == 0) || (dyConsumed == 0 && dyUnconsumed < 0)) {
            // The hide is skipped if the button is already GONE or a hide is running; the show has
            // no such guard and runs whenever the button is not VISIBLE.
            if (child.getVisibility() != View.GONE && !animating) {
                AnimationUtil.scaleHide(child, animatorListener);
            }
        }
    }

    /**
     * One listener instance is reused for every hide, so all hides share the single animating
     * flag.
     */
    private ViewPropertyAnimatorListener animatorListener = new ViewPropertyAnimatorListener() {
        @Override
        public void onAnimationStart(View view) {
            animating = true;
        }

        @Override
        public void onAnimationEnd(View view) {
            animating = false;
        }

        @Override
        public void onAnimationCancel(View view) {
            animating = false;
        }
    };
}
