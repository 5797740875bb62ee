package com.telleza.wxjm.ui;

import android.view.View;
import android.widget.ProgressBar;

import uk.co.senab.photoview.PhotoView;

/**
 * Shows a loaded drawable in the PhotoView; it is tied to a PhotoPagerAdapter owner.
 */
class ImageLoadTarget extends com.bumptech.glide.g.b.g<com.bumptech.glide.load.resource.a.b> {
	final PhotoPagerAdapter owner;
	final ProgressBar progressBar;
	final PhotoView photoView;

	ImageLoadTarget(PhotoPagerAdapter owner, ProgressBar progressBar, PhotoView photoView) {
		super();
		this.owner = owner;
		this.progressBar = progressBar;
		this.photoView = photoView;
	}

	@Override
	public void a(com.bumptech.glide.load.resource.a.b bitmap,
			com.bumptech.glide.g.a.d<? super com.bumptech.glide.load.resource.a.b> glideAnimation) {
		// The progress bar is hidden only once a resource arrives.
		progressBar.setVisibility(View.GONE);
		photoView.setImageDrawable(bitmap);
	}
}
