/*
 * Network request for one page of city topics whose response goes straight into the activity. On
 * every response it stops the pull-to-refresh spinner. On a success code it advances the
 * activity's page counter and either replaces the adapter's items (refresh) or appends them (load
 * more). The same params map is sent as body params and, after passing through
 * ApiParams.buildRequestParams, as headers. A failed request shows the full network-error state on
 * refresh but only a toast on load more, so items already shown stay visible.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.group.CityTopic;
import com.telleza.wxjm.data.model.group.CityTopicList;
import com.telleza.wxjm.log.JsonUtils;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.network.volley.HttpStringRequest;

import java.util.List;
import java.util.Map;

class CityTopicListRequest extends HttpStringRequest{
    CityTopicListRequest(CityTopicListActivity activity, int method, String url,Map params, boolean refresh) {
        super(method, url);
        this.activity=activity;
        this.params=params;
        this.refresh=refresh;
    }
    /**
     * Raw parameter map, used both as the request body and as the input for the headers.
     */
    final Map params;
    //是否需要刷新
    final boolean refresh;
    final CityTopicListActivity activity;
    @Override
    public Map<String, String> getHeaders() {
        // Headers are built from the same params as the body, so changing params changes both.
        Map<String, String> map = ApiParams.buildRequestParams(params);
        Logger.logError(map.toString());
        return map;
    }
    @Override
    protected Map<String, String> getParams() {
        return params;
    }
    @Override
    protected void onResponse(HttpResult<String> response) {
        // The spinner is stopped before the result code is checked, so it also stops on
        // non-success codes.
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
        ResultCode resultCode = ResultCode.fromCode(activity, response.code);
        if (resultCode == ResultCode.SUCCESS) {
            // The page advances on any success code, even when the body then fails to parse into a
            // CityTopicList.
            activity.page += 1;
            CityTopicList data = JsonUtils.fromJson(response.data, CityTopicList.class);
            if (data != null) {
                List<CityTopic> arrays = data.data;
                if (refresh) {
                    activity.showEmptyState();
                    if (arrays != null && !arrays.isEmpty()) {
                        // A page of 20 or more items calls setError(true) and a shorter page calls
                        // setError(false); e.g. 20 items gives true, 7 items gives false.
                        if (arrays.size() >= 20) {
                            activity.adapter.setError(true);
                        } else {
                            activity.adapter.setError(false);
                        }
                        // Items are replaced only when the new list is non-empty, so an empty
                        // refresh leaves the previous items in place.
                        activity.adapter.setItems(arrays);
                    }
                } else //加载更多
                {
                    // A null list takes the else branch together with short pages; that branch
                    // also calls notifyDataSetChanged after addItems.
                    if (arrays != null && arrays.size() >= 20) {
                        activity.adapter.setError(true);
                        activity.adapter.addItems(arrays);
                    } else {
                        activity.adapter.setError(false);
                        activity.adapter.addItems(arrays);
                        activity.adapter.notifyDataSetChanged();
                    }
                }
            } else {
                // An unparsable body calls showContentState on refresh; on load more it clears the
                // flag and redraws the list.
                if (refresh) {
                    activity.showContentState();
                } else {
                    activity.adapter.setError(false);
                    activity.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
        // A failed refresh replaces the screen with the error state, while a failed load more only
        // shows a toast.
        if (refresh) {
            activity.showNetworkErrorState();
        } else {
            activity.showToast(R.string.network_error);
        }
    }
}
