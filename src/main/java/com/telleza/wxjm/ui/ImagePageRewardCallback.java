/*
 * Result callback for an award request: success shows the activity's GetSuccessDialog with the
 * score image and the returned message, and failure toasts the message.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.manager.ResultCallback;
import com.telleza.wxjm.ui.view.GetSuccessDialog;

class ImagePageRewardCallback implements ResultCallback {
	final ImagePageActivity activity;

	ImagePageRewardCallback(ImagePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String message) {
		// The dialog is created on the first success and reused afterwards; bindData needs
		// activity.detail and its score to be non-null.
		if (activity.successDialog == null) {
			activity.successDialog = GetSuccessDialog.create(activity);
		}
		activity.successDialog.bindData(activity.detail.score.img, message);
		activity.successDialog.show();
	}

	@Override
	public void onFailure(String message) {
		activity.showToast(message);
	}
}
