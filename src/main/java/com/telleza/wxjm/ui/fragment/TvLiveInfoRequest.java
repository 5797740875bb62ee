/*
 * Fetches the live header content for TvLiveListFragment and chains the programme list after it.
 * On success with data, it stores the content in the adapter and calls requestList(true), so the
 * list is requested only after this call succeeds. Null data shows the empty state, and a failure
 * code or an exception shows the error view.
 */
package com.telleza.wxjm.ui.fragment;

import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.live.TvLiveContent;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.Map;

class TvLiveInfoRequest extends HttpGsonRequest<TvLiveContent> {
	final TvLiveListFragment fragment;
	final Map params;
	
	TvLiveInfoRequest(TvLiveListFragment listFragment, int method, String url, String rootName, Map params) {
		super(method, url, rootName);
		fragment = listFragment;
		this.params = params;
	}
	
	@Override
	public Map<String, String> getHeaders() {
		// Headers are built from the map getParams also returns; loadLiveInfo passes an empty one.
		Map<String, String> headers = ApiParams.buildRequestParams(params);
		Logger.logError(headers.toString());
		return headers;
	}
	
	@Override
	protected Map<String, String> getParams() {
		return params;
	}
	
	@Override
	protected void onResponse(HttpResult<TvLiveContent> result) {
		ResultCode code = ResultCode.fromCode(fragment.activity, result.code);
		if(code == ResultCode.SUCCESS){
			if(result.data != null){
				fragment.adapter.setContent(result.data);
				fragment.requestList(true);
			}else{
				fragment.showEmpty();
			}
		}else{
			fragment.showError();
		}
	}
	
	@Override
	protected void onErrorResponse(Exception e) {
		fragment.showError();
	}

}
