/*
 * Follows the same flow as the plain list request for VoteAndActivity: it fetches Detial items,
 * sends params both as form fields and as headers built by ApiParams.buildRequestParams, and maps
 * the reply onto the screen's states.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.personal.Detial;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

class DetailListWithHeaderRequest extends HttpGsonRequest<List<Detial>> {
    final VoteAndActivity activity;
    final Map params;

    DetailListWithHeaderRequest(VoteAndActivity activity, int method, String url, String body, Map params) {
        super(method, url, body);
        this.activity = activity;
        this.params = params;
    }

    /**
     * Builds a fresh header map from params on each call and logs it at error level before
     * returning it.
     */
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

    /**
     * A SUCCESS code first calls showEmptyState. A non-empty list then goes to the adapter, while
     * a null or empty list calls showContentState. Other codes, and any failure in
     * onErrorResponse, show the network error state.
     */
    @Override
    protected void onResponse(HttpResult<List<Detial>> result) {

        if (ResultCode.fromCode(activity, result.code) == ResultCode.SUCCESS) {
            activity.showEmptyState();
            if(result.data!=null&&result.data.size()>0) {
                activity.adapter.setItems(result.data);
            }else{
                activity.showContentState();
            }
        }else{
            activity.showNetworkErrorState();
        }
    }

    @Override
    protected void onErrorResponse(Exception e) {
        activity.showNetworkErrorState();
    }
}
