/*
 * Preset view animations through ViewCompat, all sharing one LinearOutSlowInInterpolator and
 * passing the caller's listener to the animator. showView and hideView scale and fade a view to
 * full or zero size over 800 ms. slideDownIn and slideIntoPlace move it vertically while setting
 * scaleY and alpha to full.
 */
package com.telleza.wxjm.log;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.View;

public class ViewAnimations {
    public static final LinearOutSlowInInterpolator interpolator = new LinearOutSlowInInterpolator();

    public static void showView(final View v, ViewPropertyAnimatorListener listener) {
        // The view is made visible first so the grow and fade-in can be seen; hideView leaves
        // visibility unchanged, so hiding it after the animation is up to the listener.
        v.setVisibility(View.VISIBLE);
        ViewCompat.animate(v)
                .scaleX(1.0f).scaleY(1.0f).alpha(1.0f)
                .setDuration(800L)
                .setListener(listener)
                .setInterpolator(interpolator)
                .start();
    }

    public static void hideView(final View v, ViewPropertyAnimatorListener listener) {
        ViewCompat.animate(v)
                .scaleX(0.0f).scaleY(0.0f).alpha(0.0f)
                .setDuration(800L)
                .setInterpolator(interpolator)
                .setListener(listener)
                .start();
    }

    public static void slideDownIn(final View v, ViewPropertyAnimatorListener listener) {
        // A negative translationY moves the view up by DensityUtil.dpToPx(114.0f) pixels;
        // slideIntoPlace brings it back by animating translationY to 0.
        ViewCompat.animate(v)
                .translationY(-DensityUtil.dpToPx(114.0f))
                .scaleY(1.0f)
                .alpha(1.0f)
                .setDuration(1000L)
                .setInterpolator(interpolator)
                .setListener(listener)
                .start();
    }

    public static void slideIntoPlace(final View v, ViewPropertyAnimatorListener listener) {
        ViewCompat.animate(v)
                .translationY(0.0f)
                .scaleY(1.0f)
                .alpha(1.0f)
                .setDuration(500L)
                .setInterpolator(interpolator)
                .setListener(listener)
                .start();
    }
}
