package com.telleza.wxjm.ui;

import com.karumi.dexter.a.b_2;

/**
 * position indexes activity.extendList and picks the image to save.
 */
class ImagePageSavePermissionCallback implements com.karumi.dexter.a.b.a_2 {
	final ImagePageActivity activity;
	final int position;

	ImagePageSavePermissionCallback(ImagePageActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void a(b_2 response) {
		// The save runs on a new thread because the image load inside it blocks.
		new Thread(new ImagePageSaveRunnable(this)).start();
	}

	@Override
	public void a(com.karumi.dexter.a.a_2 response) {
	}

	@Override
	public void a(com.karumi.dexter.a.c permission, com.karumi.dexter.n token) {
		token.a();
	}
}
