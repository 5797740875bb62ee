/*
 * Delivers one page of a user's photos into a UserPhotosFragment, updating its page counter,
 * loading flag, footer state and adapter. The isRefresh flag decides whether a successful batch
 * replaces or extends the photos. It also decides whether an empty or failed reply changes the
 * whole screen or only closes the footer.
 */
package com.telleza.wxjm.ui.fragment;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.personal.Photo;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

class UserPhotosRequest extends HttpGsonRequest<List<Photo>> {
	
	final UserPhotosFragment owner;
	final Map params;
	final boolean isRefresh;
	
	UserPhotosRequest(UserPhotosFragment owner, int method, String url, String tag, Map params, boolean isRefresh) {
		super(method, url, tag);
		this.owner = owner;
		this.params = params;
		this.isRefresh = isRefresh;
	}

	@Override
	public Map<String, String> getHeaders() {
		// Headers come from ApiParams.buildSignedParams over the same map that getParams sends as
		// the body.
		Map<String, String> headers = ApiParams.buildSignedParams(params, false);
		Logger.logError(headers.toString());
		return headers;
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}

	@Override
	protected void onResponse(HttpResult<List<Photo>> result) {
		if(ResultCode.fromCode(owner.activity, result.code) == ResultCode.SUCCESS) {
			owner.showContent();
			owner.loading = false;
			// The page advances on every success code, even when the batch is empty.
			owner.page ++;
			if(result.data != null && result.data.size()>0) {
				// 加载状态 1：可继续加载，2：没有更多
				if(result.data.size()<10) {
					owner.adapter.setFooterState(2);
				}else {
					owner.adapter.setFooterState(1);
				}
				if(isRefresh) {
					owner.adapter.setPhotos(result.data);
				}else {				
					owner.adapter.addPhotos(result.data);
				}
			}else {
				// An empty first page shows the empty view; an empty later page closes the footer
				// and redraws.
				if(isRefresh) {
					owner.showEmpty();
				}else {
					owner.adapter.setFooterState(2);
					owner.adapter.notifyDataSetChanged();
				}
			}
		}else {
			if(isRefresh) {
				owner.showEmpty();
			}else {
				owner.adapter.setFooterState(2);
				owner.adapter.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	protected void onErrorResponse(Exception e) {
		// Clearing the flag lets a later loadMore retry; a refresh shows the error page, while a
		// load-more keeps the list and toasts.
		owner.loading = false;
		if(isRefresh) {
			owner.showError();
		}else {
			owner.showToastResource(R.string.network_error);
		}
		
	}

}
