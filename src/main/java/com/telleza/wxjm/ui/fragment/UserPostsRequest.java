/*
 * Delivers one page of a user's posts into a UserPostsFragment, updating its page counter, loading
 * flag, load state and adapter. The isRefresh flag decides whether a successful batch replaces or
 * extends the posts. It also decides whether an empty or failed reply shows the empty or error
 * page, or only closes the load-more footer.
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

import java.util.List;
import java.util.Map;

class UserPostsRequest extends HttpGsonRequest<List<PostDetail>> {
	
	final UserPostsFragment owner;
	final Map params;
	final boolean isRefresh;
	
	UserPostsRequest(UserPostsFragment owner, int method, String url, String tag, Map params, boolean isRefresh) {
		super(method, url, tag);
		this.owner = owner;
		this.params = params;
		this.isRefresh = isRefresh;
	}
	
	@Override
	public Map<String, String> getHeaders() {
		// The same map is signed into the headers by ApiParams.buildSignedParams and sent as the
		// body by getParams.
		Map<String, String> headers = ApiParams.buildSignedParams(params, false);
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
			// The page advances on every success code before the batch is checked, even when it is
			// empty.
			owner.page ++;
			owner.loading = false;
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
				// An empty first page shows the empty view; an empty later page closes the footer
				// and redraws.
				if(isRefresh) {
					owner.showEmpty();
				}else {
					owner.adapter.setLoadState(2);
					owner.adapter.notifyDataSetChanged();
				}
			}
		}else {
			if(isRefresh) {
				owner.showEmpty();
			}else {
				owner.adapter.setLoadState(2);
				owner.adapter.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	protected void onErrorResponse(Exception e) {
		// Clearing the flag lets loadMore retry; a refresh shows the error page, while a load-more
		// keeps the list and shows a network_error toast.
		owner.loading = false;
		if(isRefresh) {
			Log.i("tttttt",String.valueOf(e.getMessage()));
			owner.showError();
		}else {
			owner.showToastResource(R.string.network_error);
		}
		
	}

}
