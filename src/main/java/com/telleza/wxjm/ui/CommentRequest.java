/*
 * Requests a page of comment notices and applies the reply to NoticeCommentActivity's adapter,
 * page counter and view state. The params map is sent as body params, and as headers built by
 * ApiParams.buildRequestParams, which are logged. Both reply paths first stop the swipe-refresh
 * spinner and clear the adapter's loading flag. A network failure shows the network-error state
 * and a content-server toast.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.message.CommentDetail;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

/**
 * 当通过评论通知界面的评论发送请求
 */
final class CommentRequest extends HttpGsonRequest<List<CommentDetail>> {
	final NoticeCommentActivity activity;
	private final Map params;
	private final boolean loadMore;

	/**
	 * @param params 上传参数
	 * @param loadMore 是否为加载更多
	 */
	CommentRequest(NoticeCommentActivity activity, int method, String url, String defaultCachedKey, Map params,
			boolean loadMore) {
		super(method, url, defaultCachedKey);
		this.activity = activity;
		this.params = params;
		this.loadMore = loadMore;
	}

	@Override
	public Map<String, String> getHeaders() {
		Map<String, String> headers = ApiParams.buildRequestParams(params);
		Logger.logError(headers.toString());
		return headers;
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}

	@Override
	protected void onResponse(HttpResult<List<CommentDetail>> response) {
		// 取消下拉刷新
		if (activity.swipeRefresh != null) {
			activity.swipeRefresh.setRefreshing(false);
		}
		final ResultCode resultCode = ResultCode.fromCode(activity,
				response.code);
		activity.adapter.setLoading(false);
		if (resultCode == ResultCode.SUCCESS) {
			// The page counter only moves on SUCCESS, so a failed reply keeps the same page
			// number.
			activity.page++;
			activity.showEmptyState();
			// For loadMore, an empty or null list just switches to the content state, and a
			// non-empty list replaces the items through setItems.
			if (loadMore) {
				if (response.data == null || response.data.isEmpty()) {
					activity.showContentState();
				} else {
					// The threshold is 20: a list of 20 or more sets the adapter's error flag to
					// true and a shorter one sets it to false, for example 25 gives true and 3
					// gives false.
					if (response.data.size() >= 20) {
						activity.adapter.setError(true);
					} else {
						activity.adapter.setError(false);
					}
					activity.adapter.setItems(response.data);
				}
			} else {
				// In the other mode the list is appended with addItems, and the shorter-list
				// branch also calls notifyDataSetChanged.
				if (response.data != null
						&& response.data.size() >= 20) {
					activity.adapter.setError(true);
					activity.adapter.addItems(response.data);
				} else {
					activity.adapter.setError(false);
					activity.adapter.addItems(response.data);
					activity.adapter.notifyDataSetChanged();
				}
			}
		} else {
			if (loadMore) {
				activity.showContentState();
			} else {
				activity.adapter.setError(false);
				activity.adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onErrorResponse(Exception exception) {
		if (activity.swipeRefresh != null) {
			activity.swipeRefresh.setRefreshing(false);
		}
		activity.adapter.setLoading(false);
		activity.showNetworkErrorState();
		activity.showToast(R.string.tip_error_content_server);
	}
}
