/*
 * Fetches a page of live TV programs for a TvLiveListFragment and applies it to that fragment's
 * adapter, page counter, loading flag and view states. Params go out as form fields and, after
 * ApiParams.buildRequestParams, as logged headers. A non-empty success sets the footer state from
 * the page size, then replaces or appends the programs. Empty or failing results show the empty
 * state on refresh or set footer state 2 on a later page.
 */
package com.telleza.wxjm.ui.fragment;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.live.ProgramLive;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

/**
 * 电视直播的请求
 *
 */
class ProgramLiveRequest extends HttpGsonRequest<List<ProgramLive>> {

    final TvLiveListFragment fragment;
    final Map params;
    final boolean refresh;

    ProgramLiveRequest(TvLiveListFragment fragment,
                       int method, String url, String tag,
                       Map params,
                       boolean refresh) {
        super(method, url, tag);

        this.fragment = fragment;
        this.params = params;
        this.refresh = refresh;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> map = ApiParams.buildRequestParams(params);
        Logger.logError(map.toString());
        return map;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(final HttpResult<List<ProgramLive>> result) {
        // refreshLayout is checked for null before use, both here and in the error path.
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
        ResultCode rc = ResultCode.fromCode(fragment.activity, result.code);
        if (rc == ResultCode.SUCCESS) {
            fragment.showContent();
            fragment.loading = false;
            // The page advances on every successful response, including an empty one. Example:
            // page 3 returning no programs still moves page to 4.
            fragment.page++;
            if (result.data != null && result.data.size() > 0) {
                // Fewer than 20 programs sets footer state 2, and a full 20 sets state 1. Example:
                // 12 items give 2, and 20 items give 1.
                if (result.data.size() < 20) {
                    fragment.adapter.setFooterState(2);
                } else {
                    fragment.adapter.setFooterState(1);
                }
            } else {
                // An empty refresh shows the empty state. An empty later page sets footer state 2
                // and redraws, and both return before any list update.
                if (refresh) {
                    fragment.showEmpty();
                } else {
                    fragment.adapter.setFooterState(2);
                    fragment.adapter.notifyDataSetChanged();
                }
                return;
            }
            if (refresh) {
                fragment.adapter.setProgramList(result.data);
            } else {
                fragment.adapter.appendProgramList(result.data);
            }
        } else {
            // A non-success code clears loading without advancing the page, and a refresh then
            // shows the empty state rather than the error state.
            fragment.loading = false;
            if (refresh) {
                fragment.showEmpty();
            } else {
                fragment.adapter.setFooterState(2);
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        // Stops the spinner and clears the loading flag. The failure toast for a later page is
        // shown only to logged-in users.
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
        fragment.loading = false;
        if (refresh) {
            fragment.showError();
        } else {
            if (LoginManager.getInstance(fragment.getActivity()).isLoggedIn()) {
                fragment.showToastResource(R.string.item_load_failed);
            }
        }
    }
}
