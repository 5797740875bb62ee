/*
 * Loads one page of expert users and applies the result to ExpertListFragment, replacing the list
 * on a refresh and appending otherwise. The same parameter map is sent both as request parameters
 * and, through ApiParams, as headers.
 */
package com.telleza.wxjm.ui.fragment;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.group.ExpertUser;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.log.Logger;

import java.util.List;
import java.util.Map;

class ExpertListRequest extends HttpGsonRequest<List<ExpertUser>> {
    final Map params;
    final boolean refresh;
    final ExpertListFragment fragment;

    ExpertListRequest(ExpertListFragment fragment, int method, String url, String dataKey, Map params, boolean refresh) {
        super(method, url, dataKey);
        this.fragment = fragment;
        this.params = params;
        this.refresh = refresh;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Headers are built from the same params and logged each time they are built.
        Map<String, String> headers= ApiParams.buildRequestParams(params);
        Logger.logError(headers.toString());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<List<ExpertUser>> result) {
        // The spinner is stopped on every response, successful or not.
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
        ResultCode code = ResultCode.fromCode(fragment.activity, result.code);
        if (code == ResultCode.SUCCESS) {
            fragment.showContent();
            fragment.loading = false;
            if (result.data != null && result.data.size() > 0) {
                // A page shorter than the requested 20 sets state 2, which stops loadNextPage; a
                // full page of 20 sets state 1 so that scrolling can fetch the next one.
                if (result.data.size() < 20) {
                    fragment.adapter.setLoadMoreState(2);
                } else {
                    fragment.adapter.setLoadMoreState(1);
                }
                if (refresh) {
                    fragment.adapter.setUsers(result.data);
                } else {
                    fragment.adapter.addUsers(result.data);
                }
            }else {
                // An empty result on a refresh shows the empty view; during paging it only sets
                // state 2.
                if (refresh) {
                    fragment.showEmpty();
                }else{
                    fragment.adapter.setLoadMoreState(2);
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        } else {
            // A non-success code is handled the same way as an empty result.
            if (refresh) {
                fragment.showEmpty();
            }else{
                fragment.adapter.setLoadMoreState(2);
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
        // Clearing loading re-enables loadNextPage; a failed refresh shows the empty view, while a
        // failed page only shows a toast.
        fragment.loading = false;
        if (refresh) {
            fragment.showEmpty();
        } else {
            fragment.showToastResource(R.string.request_failed);
        }
    }
}
