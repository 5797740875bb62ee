/*
 * Fetches one page of hosts for HostListFragment and applies the result to the fragment's adapter,
 * page counter and view states. Params go out as form fields and, after
 * ApiParams.buildRequestParams, as headers. A successful page with rows advances the page and uses
 * its size to decide whether more pages exist. Empty or failing results show the empty or error
 * state on refresh, or close paging on a later page.
 */
package com.telleza.wxjm.ui.fragment;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.detail.ZhiboDetail;
import com.telleza.wxjm.data.model.detail.ZhiboDetail.Host;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.ui.BaseActivity;

import java.util.List;
import java.util.Map;

/**
 * 主持人列表的请求
 *
 */
class HostListRequest extends HttpGsonRequest<ZhiboDetail> {

    final HostListFragment fragment;
    final Map params;
    final boolean refresh;

    HostListRequest(HostListFragment fragment,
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
        return map;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(final HttpResult<ZhiboDetail> result) {
        // The spinner and the adapter's loading flag are cleared before branching, so every
        // outcome allows paging again.
        fragment.refreshLayout.setRefreshing(false);
        ResultCode rc = ResultCode.fromCode(fragment.activity, result.code);
        fragment.adapter.setLoading(false);
        if (rc == ResultCode.SUCCESS) {
            fragment.showContent();
            Logger.logError("result:" + result);
            List<Host> showList = result.data.host;
            if (showList != null && showList.size() > 0) {
                // The page advances only when rows arrive. Example: 15 hosts on page 1 move page
                // to 2 with hasMore true, while 9 hosts set hasMore false and reachedEnd true, so
                // no further scroll loads happen.
                fragment.page++;
                if (showList.size() < 15) {
                    fragment.adapter.setHasMore(false);
                    fragment.adapter.setReachedEnd(true);
                } else {
                    fragment.adapter.setHasMore(true);
                }
            } else {
                // An empty first page shows the empty state, and an empty later page marks the end
                // and redraws the footer. In both cases the early return adds nothing to the list.
                if (refresh) {
                    fragment.showEmpty();
                } else {
                    fragment.adapter.setHasMore(false);
                    fragment.adapter.setReachedEnd(true);
                    fragment.adapter.notifyDataSetChanged();
                }
                return;
            }
            if (refresh) {
                fragment.adapter.setItems(showList);
            } else {
                fragment.adapter.addItems(showList);
            }
        } else {
            // A non-success code on refresh shows the error state, and on a later page it ends
            // paging.
            if (refresh) {
                fragment.showError();
            } else {
                fragment.adapter.setHasMore(false);
                fragment.adapter.setReachedEnd(true);
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Transport errors always show a toast through the host BaseActivity, and only a refresh also
     * shows the error state.
     */
    @Override
    protected void onErrorResponse(Exception error) {
        if (refresh) {
            fragment.showError();
        }
        fragment.refreshLayout.setRefreshing(false);
        fragment.adapter.setLoading(false);
        ((BaseActivity)fragment.activity).showToast(R.string.item_load_failed);
    }
}
