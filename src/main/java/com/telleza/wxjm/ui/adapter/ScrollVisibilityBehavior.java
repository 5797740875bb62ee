/*
 * Ties a view's visibility to an AppBarLayout and to nested scrolls. When the bar's top has moved
 * 196dp or more above its start, the view is made visible, otherwise gone. The first dependency
 * change only sets initialized. Nested scrolls on any axis are accepted, and each step may hide or
 * show the view through AnimationUtil, with the animating flag guarding the show animation.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.util.AttributeSet;
import android.view.View;

import com.telleza.wxjm.log.AnimationUtil;
import com.telleza.wxjm.log.DensityUtil;

/**
 * 自定义Behavior
 */
public class ScrollVisibilityBehavior extends CoordinatorLayout.Behavior<View> {
    private Context context;
    public ScrollVisibilityBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 只依赖AppBarLayout
     */
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    /**
     * False until the first onDependentViewChanged; that first call only sets this flag and
     * changes no visibility.
     */
    boolean initialized = false;

    int toolbarOffset = 0;

    /**
     * dependency上移超过196dp时显示child，否则隐藏；首次调用只做标记
     *
     * @param child      dependency的改变影响的view
     * @return 表示是否需要重绘
     */
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The bar's top, negative once it has scrolled up; e.g. if dpToPx(196) returns 588, a top
        // of -600 shows the child and -500 hides it.
        float translationY = dependency.getTop();
        if (initialized) {
            // Taken together, the two tests mean the top is at or below -196dp.
            if (translationY < -DensityUtil.dpToPx(196) || translationY == -DensityUtil.dpToPx(196)) {
                child.setVisibility(View.VISIBLE);

            } else {
                child.setVisibility(View.GONE);
            }
            if (translationY < -(dependency.getMeasuredHeight() - (toolbarOffset + 5))) {
            } else if (translationY == -(dependency.getMeasuredHeight() - (toolbarOffset + 5))) {
            }
        } else {
            initialized = true;
        }
        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        super.onStopNestedScroll(coordinatorLayout, child, target);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // Every nested scroll is accepted, whatever its axis, so onNestedScroll receives all of
        // them.
        return true;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // A negative consumed delta with nothing left over first forces the view visible, so the
        // show branch's not-GONE check below passes in that case.
        if (dyConsumed < 0 && dyUnconsumed == 0) {
            child.setVisibility(View.VISIBLE);
        }
        // Positive deltas hide the view unless it is already GONE; this hide passes no listener,
        // so it never changes animating.
        if ((dyConsumed > 0 && dyUnconsumed == 0) || (dyConsumed == 0 && dyUnconsumed > 0)) {
            if (child.getVisibility() != View.GONE) {
                AnimationUtil.hide(child,null);
            }
        } else if ((dyConsumed < 0 && dyUnconsumed == 0) || (dyConsumed == 0 && dyUnconsumed < 0)) {
            if (child.getVisibility() != View.GONE&&!animating) {
                AnimationUtil.show(child,animatorListener);
            }
        }
    }

    int scrollState = 0;
    boolean hidden = false;

    /**
     * Set only by the show animation's listener below; it blocks a new show while one is running.
     */
    boolean animating = false;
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
