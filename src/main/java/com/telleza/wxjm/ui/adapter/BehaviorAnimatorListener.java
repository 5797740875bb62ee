package com.telleza.wxjm.ui.adapter;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

/**
 * Keeps ScrollVisibilityBehavior's animating flag true only between an animation's start and its end or
 * cancel.
 */
class BehaviorAnimatorListener implements ViewPropertyAnimatorListener {
    final ScrollVisibilityBehavior behavior;

    BehaviorAnimatorListener(ScrollVisibilityBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationStart(View view) {
        behavior.animating = true;
    }

    @Override
    public void onAnimationEnd(View view) {
        behavior.animating = false;
    }

    @Override
    public void onAnimationCancel(View view) {
        behavior.animating = false;
    }

}
