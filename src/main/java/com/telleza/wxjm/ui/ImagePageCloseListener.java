/*
 * Click listener that finishes ImagePageActivity on every click, closing the image page.
 */
package com.telleza.wxjm.ui;

import android.view.View;

class ImagePageCloseListener implements View.OnClickListener {
	final ImagePageActivity activity;

	ImagePageCloseListener(ImagePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
