/*
 * Offers two pairs of show and hide animations for one view. show and hide move it vertically with
 * translationY, while scaleShow and scaleHide grow or shrink it as it fades. All four use one
 * shared fast-out-slow-in curve and pass the caller's listener to the animator.
 */
package com.telleza.wxjm.log;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;

/**
 * Shows and hides a floating view by sliding it in and out from the bottom, or by scaling it.
 */
public class AnimationUtil {
    private static final FastOutSlowInInterpolator INTERPOLATOR = new FastOutSlowInInterpolator();

    public static void show(View view, ViewPropertyAnimatorListener listener) {
        // Set visible before animating, so the slide back to translation 0 is seen even when the
        // view starts out hidden.
        view.setVisibility(View.VISIBLE);
        ViewCompat.animate(view).translationY(0).setInterpolator(INTERPOLATOR).setListener(listener).start();
    }

    public static void hide(View view, ViewPropertyAnimatorListener listener) {
        // Moves the view down by its height plus its bottom edge, e.g. 56 + 1800 = 1856 px; its
        // visibility is left as it was.
        ViewCompat.animate(view).translationY(view.getHeight() + view.getBottom()).setInterpolator(INTERPOLATOR)
                .setListener(listener).start();
    }

    public static void scaleShow(View view, ViewPropertyAnimatorListener listener) {
        view.setVisibility(View.VISIBLE);
        ViewCompat.animate(view).scaleX(1f).scaleY(1f).alpha(1f).setInterpolator(INTERPOLATOR).setListener(listener).start();
    }

    public static void scaleHide(View view, ViewPropertyAnimatorListener listener) {
        // Visibility is not changed here; scaleShow brings scale and alpha back to 1.
        ViewCompat.animate(view).scaleX(0f).scaleY(0f).alpha(0f).setInterpolator(INTERPOLATOR).setListener(listener).start();
    }
}
