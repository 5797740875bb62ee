/*
 * Animates a ClipZoomImageView toward a target scale one frame at a time. Each run multiplies the
 * matrix scale about the focus point, recenters the image and reposts itself every 16 ms until the
 * target is reached or passed. It then corrects to the target exactly and clears isZooming.
 */
package com.telleza.wxjm.ui.view;

class ZoomAnimator implements Runnable {

        final ClipZoomImageView imageView;
        private float targetScale;
        private float focusX;
        private float focusY;
        private float stepScale;

        public ZoomAnimator(ClipZoomImageView imageView, float targetZoom, float focusX, float focusY) {
            this.imageView = imageView;
            this.targetScale = targetZoom;
            this.focusX = focusX;
            this.focusY = focusY;
            // The direction is fixed here. An equal starting scale picks 0.93, so the first frame
            // shrinks the image and the correction restores it.
            if (imageView.getScale() < targetScale) {
                this.stepScale = 1.07f;
            } else {
                this.stepScale = 0.93f;
            }
        }

        @Override
        public void run() {
            imageView.matrix.postScale(stepScale, stepScale, focusX, focusY);
            imageView.center();
            imageView.setImageMatrix(imageView.matrix);

            float currentScale = imageView.getScale();

            if (!(stepScale > 1.0f && currentScale < targetScale)
                    && !(stepScale < 1.0f && targetScale < currentScale)) {
                // Target passed: snap exactly to the target scale
                float scaleToSet = targetScale / currentScale;
                // For example, going from 1.0 to 2.0, eleven steps of 1.07 give about 2.105, so
                // the correction multiplies by about 0.95.
                imageView.matrix.postScale(scaleToSet, scaleToSet, focusX, focusY);
                imageView.center();
                imageView.setImageMatrix(imageView.matrix);
                imageView.isZooming = false;
            } else {
                imageView.postDelayed(this, 16);
            }
        }
    }
