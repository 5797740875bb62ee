/*
 * Glide target for one page of ImagePagerAdapter. When the image is ready, it hides the progress
 * bar and shows the image sharp in the zoomable PhotoView. Through BlurRunnable, it also shows a
 * blurred copy in the plain ImageView.
 */
package com.telleza.wxjm.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import uk.co.senab.photoview.PhotoView;

/**
 * @category Glide加载Target
 */

class PhotoLoadTarget extends com.bumptech.glide.request.target.SimpleTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable> {
    /**
     * BlurRunnable receives only this target, so it reads the views from these fields.
     */
    final ProgressBar progressBar;

    final ImageView imageView;

    final PhotoView photoView;

    final ImagePagerAdapter owner;

    PhotoLoadTarget(ImagePagerAdapter owner, ProgressBar progressBar, ImageView imageView, PhotoView photoView) {
        super();
        this.owner = owner;
        this.progressBar = progressBar;
        this.imageView = imageView;
        this.photoView = photoView;
    }

    @Override
    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
            com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
        progressBar.setVisibility(View.GONE);

        // The blur is posted to the main looper, so it runs after this callback returns, still on
        // the UI thread.
        new Handler(Looper.getMainLooper()).post(new BlurRunnable(this, resource));

        photoView.setImageDrawable(resource);
    }
}
