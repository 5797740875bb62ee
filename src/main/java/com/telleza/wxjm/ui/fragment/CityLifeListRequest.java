/*
 * Sends one page request for CityLifeListFragment and applies the result. It stops the spinner,
 * clears the adapter's loading flag, advances page on success, and replaces rows when reload is
 * true or appends them otherwise. A page of 4 or more rows sets the adapter's error flag, the
 * condition the fragment's loadMore checks before asking for the next page.
 */
package com.telleza.wxjm.ui.fragment;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.CityLifeShop;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

class CityLifeListRequest extends HttpGsonRequest<List<CityLifeShop>> {
	final CityLifeListFragment fragment;
	final Map params;
	final boolean reload;
	
	CityLifeListRequest(CityLifeListFragment listFragment, int method, String url, String rootName, Map params, boolean reload) {
		super(method, url, rootName);
		fragment = listFragment;
		this.params = params;
		this.reload = reload;
	}
	
	@Override
	public Map<String, String> getHeaders() {
		// Headers come from the same map getParams returns, and are logged.
		Map<String, String> headers = ApiParams.buildRequestParams(params);
		Logger.logError(headers.toString());
		return headers;
	}
	
	@Override
	protected Map<String, String> getParams() {
		return params;
	}
	
	@Override
	protected void onResponse(HttpResult<List<CityLifeShop>> result) {
		if(fragment.refreshLayout != null) {
			fragment.refreshLayout.setRefreshing(false);
		}
		ResultCode code = ResultCode.fromCode(fragment.activity, result.code);
		fragment.adapter.setLoading(false);
		if(code == ResultCode.SUCCESS){
			// Advanced before the rows are checked. A successful load of page 1 leaves page at 2
			// for the next load-more, even when that page was empty.
			fragment.page++;
			fragment.showContent();
			if(reload){
				if(result.data != null && !result.data.isEmpty()){
					// For example, 4 rows set the flag and keep paging; 3 rows clear it.
					if(result.data.size() >= 4){
						fragment.adapter.setError(true);
					}else{
						fragment.adapter.setError(false);
					}
					fragment.adapter.setItems(result.data);
				}else{
					fragment.showEmpty();
				}
			}else{
				if(result.data != null && result.data.size() >= 4) {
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
