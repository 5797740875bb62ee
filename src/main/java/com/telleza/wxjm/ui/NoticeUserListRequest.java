/*
 * Paged request for messages from followed users that drives NoticeUserActivity's spinner, page
 * counter, page state and adapter. Each outcome first stops the spinner and clears the adapter's
 * loading flag. After that, a success code advances page and either replaces the rows on a refresh
 * or appends them otherwise, a failure code clears the error flag, and a transport failure shows a
 * toast, plus the network error state on a refresh only.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.message.UserMessage;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

/**
 * Loads one page (20 rows) of messages of followed editors for NoticeUserActivity: refresh replaces the list, otherwise the page is
 * appended. A full page sets the adapter's error flag, which lets the next idle scroll load more.
 */
final class NoticeUserListRequest extends HttpGsonRequest<List<UserMessage>> {
    final NoticeUserActivity activity;
    private final Map<String, String> params;
    private final boolean refresh;

    NoticeUserListRequest(NoticeUserActivity activity, int method, String url, String defaultCachedKey, Map<String, String> params,
            boolean refresh) {
        super(method, url, defaultCachedKey);
        this.activity = activity;
        this.params = params;
        this.refresh = refresh;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = ApiParams.buildRequestParams(params);
        Logger.logError(headers.toString());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<List<UserMessage>> response) {
        // The spinner may be null, so it is checked before being stopped.
        if (activity.swipeRefresh != null) {
            activity.swipeRefresh.setRefreshing(false);
        }
        activity.adapter.setLoading(false);
        if (ResultCode.fromCode(activity, response.code) == ResultCode.SUCCESS) {
            // Incremented for every success code, including a page with no rows.
            activity.page++;
            activity.showEmptyState();
            // Set only when a non-null page holds 20 or more rows; a page of 12 rows or a null
            // page sets it to false.
            activity.adapter.setError(response.data != null && response.data.size() >= 20);
            if (refresh) {
                // On a refresh, an empty or null result switches to showContentState before
                // setItems replaces the rows.
                if (response.data == null || response.data.isEmpty()) {
                    activity.showContentState();
                }
                activity.adapter.setItems(response.data);
            } else {
                activity.adapter.addItems(response.data);
            }
        } else {
            activity.adapter.setError(false);
            if (refresh) {
                activity.showContentState();
            }
        }
        // Runs after both the success branch and the failure-code branch, so the list redraws with
        // the new rows and flags.
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onErrorResponse(Exception exception) {
        if (activity.swipeRefresh != null) {
            activity.swipeRefresh.setRefreshing(false);
        }
        activity.adapter.setLoading(false);
        if (refresh) {
            activity.showNetworkErrorState();
        }
        activity.showToast(R.string.tip_error_content_server);
    }
}
