/*
 * Posted back to the UI thread after a save; it toasts one message when the returned path is
 * non-empty and another when it is null or empty.
 */
package com.telleza.wxjm.ui;

import android.text.TextUtils;

class ImagePageSaveResultRunnable implements Runnable {
	final ImagePageSaveRunnable saveRunnable;
	final String result;

	ImagePageSaveResultRunnable(ImagePageSaveRunnable saveRunnable, String result) {
		this.saveRunnable = saveRunnable;
		this.result = result;
	}

	@Override
	public void run() {
		if (!TextUtils.isEmpty(result)) {
			saveRunnable.callback.activity.showToast("保存成功");
		} else {
			saveRunnable.callback.activity.showToast("保存失败");
		}
	}
}
