/*
 * Click listener that calls ImagePageActivity.saveImage on every click of the view it is attached
 * to.
 */
package com.telleza.wxjm.ui;

import android.view.View;

class ImagePageToggleListener implements View.OnClickListener {
	final ImagePageActivity activity;

	ImagePageToggleListener(ImagePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveImage();
	}
}
