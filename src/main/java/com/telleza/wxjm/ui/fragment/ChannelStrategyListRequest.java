/*
 * Sends one page request for the strategy list and applies the result to the owning
 * ChannelStrategyListFragment. It stops the refresh spinner, clears the adapter's loading flag,
 * advances page on success, and replaces rows when reload is true or appends them otherwise. A
 * page of 20 or more rows sets the adapter's error flag true, which is what lets the fragment's
 * loadMore ask for the next page.
 */
package com.telleza.wxjm.ui.fragment;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.StrategyContent;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

class ChannelStrategyListRequest extends HttpGsonRequest<List<StrategyContent>> {
	final ChannelStrategyListFragment fragment;
	final Map params;
	final boolean reload;
	
	ChannelStrategyListRequest(ChannelStrategyListFragment listFragment, int method, String url, String rootName, Map params, boolean reload) {
		super(method, url, rootName);
		fragment = listFragment;
		this.params = params;
		this.reload = reload;
	}
	
	@Override
	public Map<String, String> getHeaders() {
		// Headers are built from the same parameter map that getParams returns, and are logged.
		Map<String, String> headers = ApiParams.buildRequestParams(params);
		Logger.logError(headers.toString());
		return headers;
	}
	
	@Override
	protected Map<String, String> getParams() {
		return params;
	}
	
	@Override
	protected void onResponse(HttpResult<List<StrategyContent>> result) {
		if(fragment.refreshLayout != null) {
			fragment.refreshLayout.setRefreshing(false);
		}
		ResultCode code = ResultCode.fromCode(fragment.activity, result.code);
		fragment.adapter.setLoading(false);
		if(code == ResultCode.SUCCESS){
			// Incremented before the data is checked, so an empty successful page still advances
			// the counter.
			fragment.page++;
			fragment.showContent();
			if(reload){
				if(result.data != null && !result.data.isEmpty()){
					// For example, 20 rows set the flag and allow another page; 7 rows clear it
					// and paging stops.
					if(result.data.size() >= 20){
						fragment.adapter.setError(true);
					}else{
						fragment.adapter.setError(false);
					}
					fragment.adapter.setItems(result.data);
				}else{
					fragment.showEmpty();
				}
			}else{
				if(result.data != null && result.data.size() >= 20) {
					fragment.adapter.setError(true);
					fragment.adapter.addItems(result.data);
				} else {
					fragment.adapter.setError(false);
					fragment.adapter.addItems(result.data);
					fragment.adapter.notifyDataSetChanged();
				}
			}
		} else if(reload){
			fragment.showEmpty();
		}else{
			fragment.adapter.setError(false);
			fragment.adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onErrorResponse(Exception e) {
		if(fragment.refreshLayout != null) {
			fragment.refreshLayout.setRefreshing(false);
		}
		fragment.adapter.setLoading(false);
		// The fragment's showError does nothing while rows exist, so a failed load-more keeps the
		// list and shows only the toast.
		fragment.showError();
		fragment.showToastResource(R.string.load_failed);
	}

}
