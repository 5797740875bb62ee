/*
 * Request for the utilities screen's main content, sent by StrategyFragment.loadCollectList. Every
 * response and every failure first stops the refresh spinner. A success code with data shows the
 * content view and hands the data to the adapter, while a transport failure shows the error view
 * and a network toast. The parameter map is sent both as body parameters and, after
 * ApiParams.buildRequestParams, as headers.
 */
package com.telleza.wxjm.ui.fragment;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.util.UtilContent;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.Map;

class UtilContentRequest extends HttpGsonRequest<UtilContent> {
    final StrategyFragment fragment;
    final Map params;

    UtilContentRequest(StrategyFragment fragment, int method, String url, String dataKey, Map params) {
        super(method, url, dataKey);
        this.fragment = fragment;
        this.params = params;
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
    protected void onResponse(HttpResult<UtilContent> result) {
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
        ResultCode resultCode = ResultCode.fromCode(fragment.activity, result.code);
        // A non-success code, or success without data, changes nothing beyond the spinner, so
        // whatever was on screen stays.
        if (resultCode == ResultCode.SUCCESS) {
            if (result.data != null) {
                fragment.showContent();
                fragment.adapter.setUtilContent(result.data);
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception e) {
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }
        fragment.showError();

        fragment.showToastResource(R.string.network_broken);
    }
}
