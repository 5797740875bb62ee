/*
 * Loads a list of topics for ChooseActivity and hands the result to its menu adapter. The caller's
 * parameter map is sent as form parameters and, after ApiParams.buildRequestParams, as headers.
 * The activity's menuAdapter must already be set when a response arrives, because every response
 * path uses it.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.model.group.Topic;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

class ChooseTopicsRequest extends HttpGsonRequest<List<Topic>> {

    final ChooseActivity activity;
    final Map params;

    ChooseTopicsRequest(ChooseActivity activity, int method, String url, String requestBody, Map requestParams) {
        super(method, url, requestBody);
        this.activity = activity;
        this.params = requestParams;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The built header map is written to the error log on each call, before it is returned.
        Map<String, String> headerParam = ApiParams.buildRequestParams(this.params);
        Logger.logError(headerParam.toString());
        return headerParam;

    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<List<Topic>> response) {
        // For any result code the adapter receives response.data, which can be null or empty. Only
        // a success code also switches the activity to its content view.
        ResultCode code = ResultCode.fromCode(activity, response.code);
        if (code == ResultCode.SUCCESS) {
            activity.showContentView();
            if (response.data != null && response.data.size() > 0) {
                activity.menuAdapter.setItems(response.data);

            } else {
                activity.menuAdapter.setItems(response.data);
            }
        } else {
            activity.menuAdapter.setItems(response.data);
        }
    }

    @Override
    protected void onErrorResponse(Exception result) {
        // A network or parse failure still leaves the content view showing, then a toast says the
        // topic refresh failed.
        Logger.logError(String.valueOf(result));
        activity.showContentView();
        activity.showToast(R.string.topic_refresh_fail);
    }
}
