/*
 * Turns a double tap into an animated zoom about the tap point: toward maxScale when the image is
 * below it, otherwise back to initScale.
 */
package com.telleza.wxjm.ui.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ClipZoomImageView imageView;

    ZoomGestureListener(ClipZoomImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // A double tap during a running animation is consumed but ignored. ZoomAnimator clears
        // isZooming when it finishes.
        if (!imageView.isZooming) {
            final float x = e.getX(), y = e.getY();
            if (imageView.getScale() < ClipZoomImageView.maxScale) {
                imageView.postDelayed(new ZoomAnimator(imageView, ClipZoomImageView.maxScale, x, y), 16);
                imageView.isZooming = true;
            } else {
                imageView.postDelayed(new ZoomAnimator(imageView, imageView.initScale, x, y), 16);
                imageView.isZooming = true;
            }
        }
        return true;
    }
}
