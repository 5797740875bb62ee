/*
 * Receives one page of posts for a FollowedTopicPostsFragment and writes the outcome straight into
 * that fragment's fields, adapter and screen state. The isRefresh flag decides whether a batch
 * replaces the list or is appended to it. The showEmptyPage flag decides what an empty first page
 * does. On a failing code or a network error, a refresh changes the whole screen, while a
 * load-more only closes the footer or shows a toast.
 */
package com.telleza.wxjm.ui.fragment;

import android.util.Log;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.group.PostDetail;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.ui.ChooseActivity;

import java.util.List;
import java.util.Map;

class MyPostsRequest extends HttpGsonRequest<List<PostDetail>> {
	
	final FollowedTopicPostsFragment owner;
	final Map params;
	final boolean isRefresh;
	final boolean showEmptyPage;
	
	MyPostsRequest(FollowedTopicPostsFragment owner, int method, String url, String tag, Map params, boolean isRefresh, boolean showEmptyPage) {
		super(method, url, tag);
		this.owner = owner;
		this.params = params;
		this.isRefresh = isRefresh;
		this.showEmptyPage = showEmptyPage;
	}
	
	@Override
	public Map<String, String> getHeaders() {
		// The same map is turned into headers by ApiParams.buildRequestParams and also sent as the
		// body through getParams.
		Map<String, String> headers = ApiParams.buildRequestParams(params);
		Logger.logError(headers.toString());
		return headers;
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}

	@Override
	protected void onResponse(HttpResult<List<PostDetail>> result) {		
		if(ResultCode.fromCode(owner.activity, result.code) == ResultCode.SUCCESS) {
			owner.showContent();
			owner.autoLoadDone = false;
			// The page advances on every success code, even when the batch turns out empty.
			owner.page ++;
			// The batch size picks the footer state: for example, 7 items sets state 2, while
			// exactly 10 sets state 1 so another page can be asked for.
			if(result.data != null && result.data.size()>0) {
				// 加载状态 1：可继续加载，2：没有更多
				if(result.data.size()<10) {
					owner.adapter.setLoadState(2);
				}else {
					owner.adapter.setLoadState(1);
				}
				if(isRefresh) {
					owner.adapter.setDetails(result.data);
				}else {				
					owner.adapter.addDetails(result.data);
				}
			}else {
				if(isRefresh) {
					// When showEmptyPage is false, an empty first page opens ChooseActivity and
					// shows the empty view. When it is true, the current list stays and only the
					// footer is closed and redrawn.
					if(!showEmptyPage){
						ChooseActivity.start(owner.getActivity(),"我的话题");

						owner.showEmpty();
					}else{
						owner.adapter.setLoadState(2);
						owner.adapter.notifyDataSetChanged();
					}
				}else {
					owner.adapter.setLoadState(2);
					owner.adapter.notifyDataSetChanged();
				}
			}
		}else {
			// A non-success result code on a refresh shows the empty view and opens
			// ChooseActivity. On a load-more it just marks that nothing more will come.
			if(isRefresh) {
				owner.showEmpty();
				owner.getActivity();
				ChooseActivity.start(owner.getActivity(),"我的话题");
			}else {
				owner.adapter.setLoadState(2);
				owner.adapter.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	protected void onErrorResponse(Exception e) {
		// The flag is cleared on error as well as on success, and a refresh shows the error page
		// while a load-more keeps the list and only toasts.
		owner.autoLoadDone = false;
		if(isRefresh) {
			Log.i("tttttt",String.valueOf(e.getMessage()));
			owner.showError();
		}else {
			owner.showToastResource(R.string.network_error);
		}
		
	}

}
