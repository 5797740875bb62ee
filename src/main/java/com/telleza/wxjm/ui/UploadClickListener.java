/*
 * On tap, shows the loading dialog, crops the current image from the clip layout and uploads it
 * through the request the activity builds from it. The retry policy gives a 60000 ms timeout with
 * zero retries, so a slow upload is not sent twice.
 */
package com.telleza.wxjm.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.telleza.wxjm.network.volley.HttpMultiRequestUpdata;

class UploadClickListener implements View.OnClickListener {
	final UpdataPhotoActivity activity;

	UploadClickListener(UpdataPhotoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showLoading("正在上传图片...", false);
		Bitmap bitmap = activity.clipLayout.clip();
		HttpMultiRequestUpdata multipartRequest = activity.createUploadRequest(activity
				.buildParams(bitmap));
		// 设置请求超时时间 1分钟
		multipartRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
		multipartRequest.execute();
	}
}
