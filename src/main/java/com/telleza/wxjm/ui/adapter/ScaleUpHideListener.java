/*
 * Keeps ScaleUpShowBehavior's animating flag true while an animation runs and sets the view GONE
 * only when the animation ends. A cancelled animation clears the flag but leaves visibility
 * unchanged.
 */
package com.telleza.wxjm.ui.adapter;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

class ScaleUpHideListener implements ViewPropertyAnimatorListener {
    final ScaleUpShowBehavior behavior;

    ScaleUpHideListener(ScaleUpShowBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationStart(View view) {
        behavior.animating = true;
    }

    @Override
    public void onAnimationEnd(View view) {
        behavior.animating = false;
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(View view) {
        behavior.animating = false;
    }
}
