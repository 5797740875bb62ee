/*
 * Volley request that loads one page of comments for CommentListActivity and writes the result
 * straight into the activity's list state. Headers are built from the request parameters. Each
 * response first stops the refresh spinner and the loading flag, then fills, appends, or shows the
 * empty or error view depending on whether this was the first page.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.comment.Comment;
import com.telleza.wxjm.data.model.comment.CommentList;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

class CommentListRequest extends HttpGsonRequest<CommentList> {
	final CommentListActivity activity;
	/**
	 * Sent as the form parameters and also, through ApiParams.buildRequestParams, used as the
	 * source of the request headers.
	 */
	final Map params;
	/**
	 * When true, a successful response leaves the activity's page counter unchanged; otherwise the
	 * counter advances by one.
	 */
	final boolean isRefresh;
	final boolean isFirstPage;
	
	CommentListRequest(CommentListActivity activity, int method, String url, String rootName, Map params, boolean isRefresh, boolean isFirstPage) {
		super(method, url, rootName);
		this.activity = activity;
		this.params = params;
		this.isRefresh = isRefresh;
		this.isFirstPage = isFirstPage;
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
	protected void onResponse(HttpResult rs) {
		// Both indicators are reset before the result code is checked, so they clear on success
		// and on failure alike.
		activity.refreshLayout.setRefreshing(false);
		ResultCode code = ResultCode.fromCode(activity, rs.code);
		activity.adapter.setLoading(false);
		if (code == ResultCode.SUCCESS) {
			if (!isRefresh) {
				activity.page ++;
			}
			CommentList commentList = (CommentList) rs.data;
			List<Comment> items = commentList.data;
			activity.adapter.setCount(commentList.total);
			if (!items.isEmpty()) {
				// A full page is taken as 20 items, so 20 returned rows keep further loading
				// enabled while 15 mark the end of the list.
				activity.adapter.setHasMore(items.size() >= 20);
				// The first page replaces the adapter's items and scrolls back to the top; later
				// pages are appended.
				if (isFirstPage) {
					activity.showEmptyState();
					activity.emptyView.setVisibility(View.GONE);
					activity.listView.setVisibility(View.VISIBLE);
					activity.adapter.setItems(items);
					activity.listView.setSelection(0);
				} else {
					activity.adapter.addItems(items);
				}
			} else {
				// An empty first page shows the empty view and hides the list; an empty later page
				// only turns off further loading.
				if (isFirstPage) {
					activity.showEmptyState();
					activity.emptyView.setVisibility(View.VISIBLE);
					activity.listView.setVisibility(View.INVISIBLE);
				} else {
					activity.adapter.setHasMore(false);
					activity.adapter.notifyDataSetChanged();
				}
			}
		} else {
			// On the first page a failure replaces the screen with the network error state; on
			// later pages the loaded list stays and a toast is shown.
			if (isFirstPage) {
				activity.showNetworkErrorState();
			} else {
				activity.showToast(R.string.broken_network_tip);
			}
		}
	}
	
	@Override
	protected void onErrorResponse(Exception e) {
		activity.refreshLayout.setRefreshing(false);
		activity.adapter.setLoading(false);
		if (isFirstPage) {
			activity.showNetworkErrorState();
		} else {
			activity.showToast(R.string.broken_network_tip);
		}
	}
}
