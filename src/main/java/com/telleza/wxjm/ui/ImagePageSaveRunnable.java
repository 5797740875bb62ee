/*
 * Worker-thread body of the image save: it downloads the selected extend image through Glide,
 * writes it with StorageUtil.saveBitmap, and posts the returned path to the UI thread as an
 * ImagePageSaveResultRunnable.
 */
package com.telleza.wxjm.ui;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telleza.wxjm.MyApplication;
import com.telleza.wxjm.log.StorageUtil;

import java.util.concurrent.ExecutionException;

class ImagePageSaveRunnable implements Runnable {
	final ImagePageSavePermissionCallback callback;

	ImagePageSaveRunnable(ImagePageSavePermissionCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		Bitmap srcBitmap = null;
		try {
			// loads the full-size bitmap synchronously
			srcBitmap = (Bitmap) Glide.with(MyApplication.gContext)
					.load(callback.activity.extendList.get(callback.position).image).asBitmap()
					.diskCacheStrategy(DiskCacheStrategy.ALL).dontTransform().into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
		} catch (InterruptedException e) {
			// If the load is interrupted or fails, srcBitmap stays null and is still handed to
			// saveBitmap; the toast then depends only on the path it returns.
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		final String path = StorageUtil.saveBitmap(srcBitmap, callback.activity.extendList.get(callback.position).image);
		callback.activity.runOnUiThread(new ImagePageSaveResultRunnable(this, path));
	}
}
