/*
 * Volley request that loads one page of hot posts into HotPosterActivity. The same params map
 * becomes the form body and, through ApiParams.buildRequestParams, the headers. The success and
 * error handlers both stop the refresh spinner first. They then update the adapter, the page
 * counter and the activity's view state, and the loadMore flag passed in picks which adapter or
 * state method runs.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.group.PostDetail;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

class HotPosterRequest extends HttpGsonRequest<List<PostDetail>> {
	final HotPosterActivity activity;
	final Map params;
	final boolean loadMore;

	HotPosterRequest(HotPosterActivity activity, int method, String url, String tag, Map params, boolean loadMore) {
		super(method, url, tag);
		this.activity = activity;
		this.params = params;
		this.loadMore = loadMore;
	}

	@Override
	public Map<String, String> getHeaders() {
		return ApiParams.buildRequestParams(params);
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}

	@Override
	protected void onResponse(HttpResult<List<PostDetail>> response) {
		if (activity.refreshLayout != null) {
			activity.refreshLayout.setRefreshing(false);
		}
		// Only a SUCCESS code from ResultCode.fromCode takes this branch; any other code goes to
		// the else branch below. That branch repeats the empty-data handling but does not call
		// showEmptyState or reset loadingMore.
		if (ResultCode.fromCode(activity, response.code) == ResultCode.SUCCESS) {
			activity.showEmptyState();
			activity.loadingMore = false;
			if (response.data != null && response.data.size() > 0) {
				// The page counter advances only when at least one post arrived, so an empty reply
				// leaves it unchanged.
				activity.page++;
				// footer state: 2 when fewer than a full page came back, 1 otherwise
				if (response.data.size() < 20) {
					activity.adapter.setLoadState(2);
				} else {
					activity.adapter.setLoadState(1);
				}
				if (loadMore) {
					activity.adapter.setDetails(response.data);
				} else {
					activity.adapter.addDetails(response.data);
				}
			} else {
				if (loadMore) {
					activity.showContentState();
				} else {
					activity.adapter.setLoadState(2);
					activity.adapter.notifyDataSetChanged();
				}
			}
		} else {
			if (loadMore) {
				activity.showContentState();
			} else {
				activity.adapter.setLoadState(2);
				activity.adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onErrorResponse(Exception e) {
		if (activity.refreshLayout != null) {
			activity.refreshLayout.setRefreshing(false);
		}
		activity.loadingMore = false;
		if (loadMore) {
			activity.showNetworkErrorState();
		} else {
			activity.showToast(R.string.network_error);
		}
	}
}
