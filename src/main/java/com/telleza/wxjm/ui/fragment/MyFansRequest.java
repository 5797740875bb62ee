/*
 * Network request for one page of fans, whose results are written straight into a
 * PagedListFragment's adapter and state views. The same parameter map is sent as body parameters
 * and, after ApiParams.buildRequestParams, as headers. On any server response it stops the
 * pull-to-refresh spinner and clears the adapter's loading flag. On a success code it advances
 * pageIndex; a refresh then replaces the items or shows the empty view, and a later page appends
 * to them. A transport failure shows the error view and a network toast.
 */
package com.telleza.wxjm.ui.fragment;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.message.MyFans;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

class MyFansRequest extends HttpGsonRequest<List<MyFans>> {
    final PagedListFragment fragment;
    final Map params;
    final boolean refresh;

    MyFansRequest(PagedListFragment fragment, int method, String url, String dataKey, Map params, boolean refresh) {
        super(method, url, dataKey);
        this.fragment = fragment;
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
    protected void onResponse(HttpResult<List<MyFans>> result) {
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }

        ResultCode resultCode = ResultCode.fromCode(fragment.activity, result.code);

        fragment.adapter.setLoading(false);
        if (resultCode == ResultCode.SUCCESS) {
            // pageIndex advances only when the server reports success, so a failed page leaves the
            // index where it was.
            fragment.pageIndex ++ ;
            fragment.showContent();
            if (refresh) {
                if (result.data == null || result.data.isEmpty()) {
                    fragment.showEmpty();
                } else {
                    // A full page is 20 items: a full page calls setError(true), a shorter one
                    // setError(false); e.g. 20 fans gives true, 7 gives false.
                    if (result.data.size() < 20) {
                        fragment.adapter.setError(false);
                    } else {
                        fragment.adapter.setError(true);
                    }
                    fragment.adapter.setItems(result.data);
                }
            } else {
                // On a later page a null or short result also calls setError(false) and forces a
                // redraw; addItems is called with the data in both branches, null included.
                if (result.data == null || result.data.size() < 20) {
                    fragment.adapter.setError(false);
                    fragment.adapter.addItems(result.data);
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    fragment.adapter.setError(true);
                    fragment.adapter.addItems(result.data);
                }
            }
        } else {
            // With a failed result code, a refresh shows the empty view rather than the error
            // view, while a later page only calls setError(false) and redraws, keeping the items
            // already shown.
            if (refresh) {
                fragment.showEmpty();
            } else {
                fragment.adapter.setError(false);
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception e) {
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
        fragment.adapter.setLoading(false);
        fragment.showError();

        fragment.showToastResource(R.string.network_broken);
    }
}
