/*
 * Multipart upload of the cropped photo, reporting back to UpdataPhotoActivity. Headers are
 * rebuilt from the multipart params through ApiParams on each getHeaders call. A SUCCESS code
 * shows a toast and finishes the activity; any other code shows the server message, or a fixed
 * failure text when it is empty; a transport error shows the failure text. Both callbacks dismiss
 * the loading dialog.
 */
package com.telleza.wxjm.ui;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpMultiRequestUpdata;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.network.volley.MultipartRequestParams;

import java.util.Map;

class PhotoUploadRequest extends HttpMultiRequestUpdata {
	/**
	 * Used only to build headers; the superclass gets the separate query params and file name.
	 */
	final MultipartRequestParams params;
	final UpdataPhotoActivity activity;

	PhotoUploadRequest(UpdataPhotoActivity activity, String url,
			MultipartRequestParams queryParams, String fileName,
			MultipartRequestParams multipartParams) {
		super(url, queryParams, fileName);
		this.activity = activity;
		this.params = multipartParams;
	}

	@Override
	public Map<String, String> getHeaders() {
		Map<String, String> requestParams = ApiParams.buildRequestParams(
				params.getParams());
		Logger.logError(requestParams.toString());
		return requestParams;
	}

	@Override
	protected void onResponse(HttpResult result) {
		Log.e("photo", result.toString());
		if (ResultCode.fromCode(activity, result.code) == ResultCode.SUCCESS) {
			Toast.makeText(activity, "上传成功", Toast.LENGTH_SHORT)
					.show();
			activity.finish();
		} else {
			if (!TextUtils.isEmpty(result.message)) {
				Toast.makeText(activity, result.message,
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, "上传失败", Toast.LENGTH_SHORT)
						.show();
			}
		}
		// Reached on both branches, so the dialog closes even after finish() is called above.
		activity.dismissLoading();
	}

	@Override
	protected void onErrorResponse(Exception error) {
		activity.dismissLoading();
		Toast.makeText(activity, "上传失败", Toast.LENGTH_SHORT)
				.show();
		Log.e("photo", String.valueOf(error.getMessage()));
	}
}
