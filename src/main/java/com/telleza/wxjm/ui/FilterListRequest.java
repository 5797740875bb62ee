/*
 * Loads one page of filtered users and feeds it to the activity's adapter. The refresh flag
 * decides whether the items are replaced or appended, and whether failures show screen states or
 * toasts. Both callbacks first stop the refresh indicator and clear the adapter's loading state,
 * so neither is left running.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.group.UserLevel;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

class FilterListRequest extends HttpGsonRequest<List<UserLevel>> {

    final FilterListActivity activity;
    final Map params;
    final boolean refresh;

    FilterListRequest(FilterListActivity activity, int method, String url, String body, Map params, boolean refresh) {
        super(method, url, body);
        this.activity = activity;
        this.params = params;
        this.refresh = refresh;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String,String> headers = ApiParams.buildRequestParams(params);
        Logger.logError(headers.toString());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<List<UserLevel>> result) {
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
        activity.adapter.setLoading(false);
        ResultCode code = ResultCode.fromCode(activity, result.code);
        if (code == ResultCode.SUCCESS) {
            // showEmptyState is called for every success code, before the data is examined.
            activity.showEmptyState();
            if (result.data!= null && result.data.size() > 0) {
                activity.page += 1;
                // A non-empty page advances activity.page by one. For example, a page of 20 items
                // calls setError(true), while a page of 7 calls setError(false).
                if (result.data.size() < 20) {
                    activity.adapter.setError(false);
                } else {
                    activity.adapter.setError(true);
                }
                if (refresh) {
                    activity.adapter.setItems(result.data);
                } else {
                    activity.adapter.addItems(result.data);
                }
            } else {
                // An empty or null page on refresh calls showContentState. When loading more, it
                // calls setError(false) and redraws the list without changing the items.
                if (refresh) {
                    activity.showContentState();
                } else {
                    activity.adapter.setError(false);
                    activity.adapter.notifyDataSetChanged();
                }
            }
        } else {
            // A non-success code takes the same branches as an empty page.
            if (refresh) {
                activity.showContentState();
            } else {
                activity.adapter.setError(false);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception e) {
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
        activity.adapter.setLoading(false);
        // A failed refresh switches to the network error state, while a failed load-more only
        // shows a toast and keeps the current list.
        if (refresh) {
            activity.showNetworkErrorState();
        } else {
            activity.showToast(R.string.label_network_error);
        }
    }
}
