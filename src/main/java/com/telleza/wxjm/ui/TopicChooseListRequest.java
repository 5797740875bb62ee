/*
 * HTTP request for one page of city topics on the topic choose screen. Its response is written
 * straight into the activity's page counter, adapter and saved selection. The same params map is
 * sent as the form body and passed to ApiParams.buildRequestParams to make the headers. A refresh
 * replaces the adapter's items, while a later page is appended to them.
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

class TopicChooseListRequest extends HttpGsonRequest<List<CityTopic>> {

    private final TopicChooseActivity activity;
    private final boolean isRefresh;
    private final Map params;

    TopicChooseListRequest(TopicChooseActivity activity, int method, String url, String tag, Map params, boolean isRefresh) {
        super(method, url, tag);
        this.activity = activity;
        this.params = params;
        this.isRefresh = isRefresh;
    }

    @Override
    public Map<String, String> getHeaders() {
        // buildRequestParams runs twice, once for the log line and once for the headers that are
        // returned.
        Logger.logError(ApiParams.buildRequestParams(params).toString());
        return ApiParams.buildRequestParams(params);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<List<CityTopic>> result) {
        // Only a code that maps to SUCCESS fills the list. Any other code takes the no-data path
        // below.
        ResultCode resultCode = ResultCode.fromCode(activity, result.code);
        if (resultCode == ResultCode.SUCCESS) {
            activity.showEmptyState();
            if (result.data != null && !result.data.isEmpty()) {
                // The page counter moves on only when a non-empty page arrives, so an empty or
                // failed page leaves it as it was.
                activity.page++;

                // The split is at 20 items: a 12-item page calls setError(false), and a page of 20
                // or more calls setError(true).
                if (result.data.size() < 20) {
                    activity.adapter.setError(false);
                } else {
                    activity.adapter.setError(true);
                }

                if (isRefresh) {
                    // Saved positions are marked again on the new first page. A position past its
                    // end, such as 25 on a 20-item page, is skipped.
                    if (activity.selectedPositions != null && !activity.selectedPositions.isEmpty()) {
                        for (Integer value : activity.selectedPositions) {
                            if (value < result.data.size()) {
                                result.data.get(value).isChoose = true;
                            }
                        }
                    }
                    activity.adapter.setItems(result.data);
                } else {
                    activity.adapter.addItems(result.data);
                }
            } else {
                // An empty refresh shows the content state. An empty later page only calls
                // setError(false) and redraws the list.
                if (isRefresh) {
                    activity.showContentState();
                } else {
                    activity.adapter.setError(false);
                    activity.adapter.notifyDataSetChanged();
                }
            }
        } else {
            if (isRefresh) {
                activity.showContentState();
            } else {
                activity.adapter.setError(false);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A transport error only shows a toast and leaves the page, the items and the adapter flag
     * unchanged.
     */
    @Override
    protected void onErrorResponse(Exception ex) {
        activity.showToast(R.string.topic_refresh_fail);
    }
}
