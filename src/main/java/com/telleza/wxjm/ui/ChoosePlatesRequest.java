/*
 * Request for ChooseActivity's plate list. getParams sends the given map as the body, and
 * getHeaders builds headers from the same map through ApiParams and logs them. On SUCCESS, a
 * non-empty list fills the plate adapter and loads the topics of the first plate. Any other code,
 * or an error callback, switches the activity to its network error state.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.group.Plate;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.log.Logger;

import java.util.List;
import java.util.Map;

class ChoosePlatesRequest extends HttpGsonRequest<List<Plate>> {
    final Map params;
    final ChooseActivity activity;

    ChoosePlatesRequest(ChooseActivity activity, int type, String url, String requestBody, Map params) {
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
    protected void onResponse(HttpResult<List<Plate>> response) {
        // fromCode takes the activity as a context along with the raw code.
        ResultCode code = ResultCode.fromCode(activity, response.code);
        if (code == ResultCode.SUCCESS) {
            activity.showEmptyState();
            if (response.data != null && response.data.size() > 0) {
                activity.plateAdapter.setItems(response.data);
                // Only the first plate's topics load at this point.
                activity.loadTopics(response.data.get(0).getId());
            } else {
                activity.showContentState();
            }

        } else {
            activity.showNetworkErrorState();
        }
    }

    @Override
    protected void onErrorResponse(Exception e) {
        activity.showNetworkErrorState();
    }
}
