/*
 * Volley request that loads a special topic's detail for SpecialActivity. The same params map
 * feeds the headers, through ApiParams.buildRequestParams, and the form parameters. On success the
 * detail is stored on the activity, the favourite icon is refreshed and the adapter gets the
 * detail with view type 2. A non-success code or a transport error moves the activity to its
 * network error state.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.detail.SpecialDetail;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.log.Logger;

import java.util.Map;

class SpecialDetailRequest extends HttpGsonRequest<SpecialDetail> {
    final Map params;
    final SpecialActivity activity;

    SpecialDetailRequest(SpecialActivity activity, int type, String url, String requestBody, Map params) {
        super(type, url, requestBody);
        this.activity = activity;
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
    protected void onResponse(HttpResult response) {
        // Called first on every response, before the result code is checked.
        activity.showEmptyState();
        ResultCode code = ResultCode.fromCode(activity, response.code);
        if (code == ResultCode.SUCCESS) {
            // Stored before updateFavIcon and the adapter calls, which run right after it.
            activity.detail = (SpecialDetail) response.data;
            Logger.logError(activity.detail.toString());
            //更改收藏状态icon
            activity.updateFavIcon();
            activity.adapter.setDetail(activity.detail);
            activity.adapter.setViewType(2);
        } else {
            activity.showNetworkErrorState();
        }

    }

    @Override
    protected void onErrorResponse(Exception e) {
        // Unlike a non-success code, a transport failure also shows a network error toast.
        Logger.logError("cx", e);
        activity.showToast(R.string.network_error);
        activity.showNetworkErrorState();
    }
}
