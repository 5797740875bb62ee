/*
 * Receives one preview page's finished Glide load. It holds that page's spinner and PhotoView, and
 * when the drawable is ready it hides the spinner and shows the image.
 */
package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import uk.co.senab.photoview.PhotoView;

/**
 * Glide target for one preview page: hides the spinner and shows the loaded image.
 */
class BigImageDeletePhotoLoadTarget extends SimpleTarget<GlideDrawable> {
    final BigImageDeletePagerAdapter owner;
    final ProgressBar progressBar;
    final PhotoView photoView;

    /**
     * A SimpleTarget built without a size asks Glide for the image at its original size.
     */
    BigImageDeletePhotoLoadTarget(BigImageDeletePagerAdapter owner, ProgressBar progressBar, PhotoView photoView) {
        this.owner = owner;
        this.progressBar = progressBar;
        this.photoView = photoView;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        // Only a successful load reaches this method.
        progressBar.setVisibility(View.GONE);
        photoView.setImageDrawable(resource);
    }
}
