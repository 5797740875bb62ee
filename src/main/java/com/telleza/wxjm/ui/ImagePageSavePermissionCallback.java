/*
 * Dexter listener for saving the image at the given position: a grant starts ImagePageSaveRunnable
 * on a new thread, a denial does nothing, and a rationale request just continues the permission
 * request.
 */
package com.telleza.wxjm.ui;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

class ImagePageSavePermissionCallback implements PermissionListener {
	final ImagePageActivity activity;
	final int position;

	ImagePageSavePermissionCallback(ImagePageActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onPermissionGranted(PermissionGrantedResponse response) {
		// The save blocks on a Glide download, so it runs on its own thread instead of the thread
		// that delivers this callback.
		new Thread(new ImagePageSaveRunnable(this)).start();
	}

	@Override
	public void onPermissionDenied(PermissionDeniedResponse response) {
	}

	@Override
	public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
		token.continuePermissionRequest();
	}
}
