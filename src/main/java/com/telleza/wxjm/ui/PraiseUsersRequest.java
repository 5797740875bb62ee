/*
 * Fetches one page of users who praised something for PraiseListActivity. Each response first
 * stops the refresh spinner. A success with items advances the page counter, sets whether more
 * pages exist from the page size, and hands the page to the adapter. The append flag chooses
 * between replacing and adding items, and between full-screen empty or error views and a quiet
 * list update or toast.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.group.PraiseUser;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

class PraiseUsersRequest extends HttpGsonRequest<List<PraiseUser>> {

    final PraiseListActivity activity;
    final Map params;
    final boolean append;

    PraiseUsersRequest(PraiseListActivity activity, int method, String url, String requestBody, Map params, boolean append) {
        super(method, url, requestBody);
        this.activity = activity;
        this.params = params;
        this.append = append;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headerParam = ApiParams.buildRequestParams(this.params);
        Logger.logError(headerParam.toString());
        return headerParam;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<List<PraiseUser>> response) {

        // Done before reading the code, so the spinner stops whatever the outcome.
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }

        ResultCode code = ResultCode.fromCode(activity, response.code);
        if (code == ResultCode.SUCCESS) {
            activity.showContentView();
            if (response.data != null && response.data.size() > 0) {
                // Only a non-empty page advances the page, so an empty or rejected result asks for
                // the same page next time.
                activity.page++;
                // a page shorter than 20 items is the last one
                if (response.data.size() < 20) {
                    activity.adapter.setHasMore(false);
                } else {
                    // A page of exactly 20 keeps loading on, so one more request is needed to
                    // learn the list has ended.
                    activity.adapter.setHasMore(true);
                }

                // With append set, setItems replaces the list with this page. Without it, addItems
                // adds the page to the existing items.
                if (append) {
                    activity.adapter.setItems(response.data);
                } else {
                    activity.adapter.addItems(response.data);
                }
            } else {
                if (append) {
                    activity.showEmptyView();
                } else {
                    activity.adapter.setHasMore(false);
                    activity.adapter.notifyDataSetChanged();
                }
            }
        } else {
            // A non-success code is treated like an empty page.
            if (append) {
                activity.showEmptyView();
            } else {
                activity.adapter.setHasMore(false);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception result) {
        if (activity.refreshLayout != null) {
            activity.refreshLayout.setRefreshing(false);
        }

        // With append set, the error view covers the screen. Otherwise a toast appears and the
        // list already shown is kept.
        if (append) {
            activity.showErrorView();
        } else {
            activity.showToast(R.string.err_network);
        }
    }
}
