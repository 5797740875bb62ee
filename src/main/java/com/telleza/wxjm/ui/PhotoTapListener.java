package com.telleza.wxjm.ui;

import android.view.View;

class PhotoTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener {
	final ImagePagerAdapter adapter;

	PhotoTapListener(ImagePagerAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Every call forwards to toggleOverlay on the activity.
	 */
	@Override
	public void onViewTap(View view, float x, float y) {
		adapter.activity.toggleOverlay();
	}
}
