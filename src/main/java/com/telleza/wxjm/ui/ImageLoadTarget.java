/*
 * Glide hands the decoded drawable to onResourceReady, which hides the page's loading spinner and
 * then shows the image in its PhotoView.
 */
package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import uk.co.senab.photoview.PhotoView;

/**
 * Shows a loaded drawable in the PhotoView; it is tied to a BigImagePagerAdapter owner.
 */
class ImageLoadTarget extends SimpleTarget<GlideDrawable> {
	final BigImagePagerAdapter owner;
	final ProgressBar progressBar;
	final PhotoView photoView;

	ImageLoadTarget(BigImagePagerAdapter owner, ProgressBar progressBar, PhotoView photoView) {
		// The no-argument SimpleTarget constructor asks Glide for the image at its original size
		// instead of a size measured from a view.
		super();
		this.owner = owner;
		this.progressBar = progressBar;
		this.photoView = photoView;
	}

	@Override
	public void onResourceReady(GlideDrawable bitmap,
			GlideAnimation<? super GlideDrawable> glideAnimation) {
		progressBar.setVisibility(View.GONE);
		photoView.setImageDrawable(bitmap);
	}
}
