/*
 * Fetches one page of the join-user list for JoinListActivity. The refresh flag picks the mode:
 * true replaces the adapter's items, false appends another page. Every callback first stops the
 * refresh spinner and clears the adapter's loading flag so another load can start. activity.page
 * advances only when a page arrives with data.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.group.JoinUser;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

/**
 * @category 参与人列表Request
 */

class JoinUserListRequest extends HttpGsonRequest<List<JoinUser>> {
    final Map params;

    /**
     * True when reloading from the first page; false when loading more below the current items.
     */
    final boolean refresh;

    final JoinListActivity activity;

    JoinUserListRequest(JoinListActivity activity, int method, String url, String url1, Map params, boolean refresh) {
        super(method, url, url1);
        this.activity = activity;
        this.params = params;
        this.refresh = refresh;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> header = ApiParams.buildRequestParams(params);
        Logger.logError(header.toString());
        return header;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<List<JoinUser>> response) {
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
        activity.adapter.setLoading(false);
        if (ResultCode.fromCode(activity, response.code) == ResultCode.SUCCESS) {
            activity.showEmptyState();
            if (response.data != null && response.data.size() > 0) {
                activity.page++;
                // A page with fewer than 20 items is treated as the last one. 20 items leave
                // paging on, while 7 turn it off.
                if (response.data.size() < 20) {
                    activity.adapter.setHasMore(false);
                } else {
                    activity.adapter.setHasMore(true);
                }
                if (refresh) {
                    activity.adapter.setItems(response.data);
                } else {
                    activity.adapter.addItems(response.data);
                }
            } else {
                // An empty first page shows the empty state. An empty later page only ends paging
                // and redraws the list.
                if (refresh) {
                    activity.showEmptyState();
                } else {
                    activity.adapter.setHasMore(false);
                    activity.adapter.notifyDataSetChanged();
                }
            }
        } else if (refresh) {
            activity.showEmptyState();
        } else {
            activity.adapter.setHasMore(false);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }
        activity.adapter.setLoading(false);
        // A failed reload shows the full-screen network error. A failed load-more only shows a
        // toast and keeps the existing rows.
        if (refresh) {
            activity.showNetworkErrorState();
        } else {
            activity.showToast(R.string.network_error);
        }
    }
}
