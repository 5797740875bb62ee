/*
 * Loads one page of city topics for the util choose screen and writes the result into the
 * activity's page counter, adapter and selected positions. The params map is the form body and
 * also the input to ApiParams.buildRequestParams, whose result is logged and returned as headers.
 * A refresh replaces the adapter items, while a later page is appended.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.group.CityTopic;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

class UtilChooseListRequest extends HttpGsonRequest<List<CityTopic>> {
	final boolean refresh;
	final UtilChooseActivity activity;
	final Map params;

	UtilChooseListRequest(UtilChooseActivity activity, int method,
			String url, String tag, Map params, boolean refresh) {
		super(method, url, tag);
		this.activity = activity;
		this.params = params;
		this.refresh = refresh;
	}

	@Override
	public Map<String, String> getHeaders() {
		Map<String, String> requestParams = ApiParams.buildRequestParams(params);
		Logger.logError(requestParams.toString());
		return requestParams;
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}

	@Override
	protected void onResponse(HttpResult<List<CityTopic>> result) {
		if (ResultCode.fromCode(activity, result.code) == ResultCode.SUCCESS) {
			activity.showEmptyState();
			if (result.data != null && !result.data.isEmpty()) {
				// page moves on only when the page has items, so an empty or failed reply requests
				// the same page again.
				activity.page++;
				// 是否还能刷新更多
				if (result.data.size() < 20) {
					// A page with fewer than 20 items means there are no more: 7 items turn
					// setHasMore off, and 20 keep it on.
					activity.adapter.setHasMore(false);
				} else {
					activity.adapter.setHasMore(true);
				}
				if (refresh) {
					// On refresh, the saved positions are flagged again on the new items. A
					// position at or past the list size, such as 30 on a 20-item page, is ignored.
					if(activity.selectedPositions!=null&&!activity.selectedPositions.isEmpty()){
						for (Integer index : activity.selectedPositions) {
							if (index < result.data.size()) {
								result.data.get(index).isChoose = true;
							}
						}
					}
					activity.adapter.setItems(result.data);
				} else {
					activity.adapter.addItems(result.data);
				}
			} else {
				// With no items, a refresh shows the content state, while loading more stops
				// further paging and redraws the list.
				if (refresh) {
					activity.showContentState();
				} else {
					activity.adapter.setHasMore(false);
					activity.adapter.notifyDataSetChanged();
				}
			}
		} else {
			// A non-success code is handled the same way as an empty page.
			if (refresh) {
				activity.showContentState();
			} else {
				activity.adapter.setHasMore(false);
				activity.adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onErrorResponse(Exception error) {
		// A network error only shows a toast, and the page and adapter are left as they were.
		activity.showToast(R.string.network_request_error);
	}
}
