/*
 * Fetches the plate list for PlateChooseActivity, with the reply parsed into List<Plate> by
 * HttpGsonRequest. Params are sent both as body params and, via ApiParams, as headers. The reply
 * decides which state the activity shows and whether its adapter is filled.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.group.Plate;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

class PlateListRequest extends HttpGsonRequest<List<Plate>> {

    final PlateChooseActivity activity;
    final Map params;

    PlateListRequest(PlateChooseActivity activity, int method, String url, String jsonRequest,
                     Map params) {
        super(method, url, jsonRequest);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Headers are rebuilt from params and logged through Logger.logError each time they are
        // asked for.
        final Map<String, String> headers = ApiParams.buildRequestParams(params);
        Logger.logError(headers.toString());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return this.params;
    }

    @Override
    protected void onResponse(HttpResult<List<Plate>> response) {
        ResultCode rc = ResultCode.fromCode(activity, response.code);
        if (rc == ResultCode.SUCCESS) {
            // showEmptyState is called first on every successful reply. A non-empty list then goes
            // to the adapter, while a null or empty list ends with showContentState.
            activity.showEmptyState();
            if (response.data != null && !response.data.isEmpty()) {
                activity.adapter.setItems(response.data);
            } else {
                activity.showContentState();
            }
        } else {
            // Any non-SUCCESS code switches to the network error state without a toast, unlike the
            // transport-failure path below.
            activity.showNetworkErrorState();
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        activity.showNetworkErrorState();
        activity.showToast(R.string.network_error);
    }
}
