/*
 * Volley request that fetches the ImagesDetail for ImagePageActivity. Its params map is the form
 * body and, after ApiParams.buildRequestParams, the headers, which are also written to the error
 * log. On success the detail is stored on the activity and then bound. A network error shows a
 * toast and the network-error state.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.detail.ImagesDetail;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.log.Logger;

import java.util.Map;

class ImagePageDetailRequest extends HttpGsonRequest<ImagesDetail> {
	final ImagePageActivity activity;
	final Map params;

	ImagePageDetailRequest(ImagePageActivity activity, int method, String url, String tag, Map params) {
		super(method, url, tag);
		this.activity = activity;
		this.params = params;
	}

	@Override
	public Map<String, String> getHeaders() {
		Map<String, String> params = ApiParams.buildRequestParams(this.params);
		Logger.logError(params.toString());
		return params;
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}

	@Override
	protected void onResponse(HttpResult response) {
		// showEmptyState runs before the result code is checked, so a non-success code changes
		// only that state.
		activity.showEmptyState();
		if (ResultCode.fromCode(activity, response.code) == ResultCode.SUCCESS) {
			activity.detail = (ImagesDetail) response.data;
			Logger.logError("" + activity.detail.toString());
			activity.bindDetail();
			activity.refreshBottomBar();
		}
	}

	@Override
	protected void onErrorResponse(Exception e) {
		activity.showToast(R.string.network_error);
		activity.showNetworkErrorState();
	}
}
