/*
 * Loads one page of money notifications into NoticeMoneyActivity, updating its adapter, empty and
 * error views, and swipe spinner. The params map serves both as request params and, after
 * ApiParams.buildRequestParams, as headers. Each successful code increments the activity's page
 * counter, even when the page is empty. A refresh replaces the adapter's items, while a plain load
 * appends them. A page of 20 or more items sets the adapter's error flag to true, the marker that
 * further pages may exist.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.message.Money;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

class MoneyListRequest extends HttpGsonRequest<List<Money>> {
  final NoticeMoneyActivity activity;
	final Map params;
	final boolean refresh;

	MoneyListRequest(NoticeMoneyActivity activity,int method,String url, String cache, Map params, boolean refresh) {
		super(method, url, cache);
    this.activity=activity;
		this.params = params;
		this.refresh = refresh;
	}

	@Override
	public Map<String, String> getHeaders() {
		Map<String, String> headers = ApiParams.buildRequestParams(params);
		// The built header map is logged at error level on each request.
		Logger.logError(headers.toString());
		return headers;
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}

	@Override
	protected void onResponse(HttpResult<List<Money>> result) {
    // The spinner is stopped before the result code is examined, so it stops for every response.
    if (activity.swipeRefresh != null) {
      activity.swipeRefresh.setRefreshing(false);
    }
    ResultCode resultCode = ResultCode.fromCode(activity,result.code);
    activity.adapter.setLoading(false);
    if (resultCode == ResultCode.SUCCESS) {
			activity.page++;
      activity.showEmptyState();
			if (refresh) {
				// Example: a refresh returning no items shows the empty view, 20 items set the
				// flag true, and 12 items clear it, and then the items replace the list.
				if (result.data == null || result.data.isEmpty()) {
          activity.showEmptyView();
				} else {
					// a full page of 20 means more pages may follow
					if (result.data.size() >= 20) {
            activity.adapter.setError(true);
					} else {
            activity.adapter.setError(false);
					}
          activity.adapter.setItems(result.data);
				}
			} else {
				// Example: an appended page of 20 keeps the flag true, and a page of 3 clears it
				// and forces notifyDataSetChanged.
				if (result.data != null && result.data.size() >= 20) {
          activity.adapter.setError(true);
          activity.adapter.addItems(result.data);
				} else {
          activity.adapter.setError(false);
          activity.adapter.addItems(result.data);
          activity.adapter.notifyDataSetChanged();
				}
			}
		} else {
			// On a failure code, a refresh shows the empty view. A load-more keeps its existing
			// rows, clears the flag and redraws.
			if (refresh) {
        activity.showEmptyView();
			} else {
        activity.adapter.setError(false);
        activity.adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onErrorResponse(Exception error) {
    // Network failure stops the refresh spinner, then the loading flag, error view and toast
    // change.
    if (activity.swipeRefresh != null) {
      activity.swipeRefresh.setRefreshing(false);
    }
    activity.adapter.setLoading(false);
    activity.showErrorView();
    activity.showToast(R.string.network_error);
	}
}
