/*
 * Fetches the program list for the FM detail screen and passes it to the activity's adapter. Only
 * a success code with a non-empty list updates the adapter, so an empty or missing list keeps the
 * programs already shown. Non-success codes do nothing, while network errors show a toast.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.live.ProgramData;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

class ProgramListRequest extends HttpGsonRequest<List<ProgramData>> {

    final FmDetailActivity activity;
    final Map params;

    ProgramListRequest(FmDetailActivity activity, int method, String url, String body, Map params) {
        super(method, url, body);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Headers come from the same params map as the form parameters, and are logged.
        Map<String,String> headers = ApiParams.buildRequestParams(params);
        Logger.logError(headers.toString());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult result) {
        ResultCode code = ResultCode.fromCode(activity, result.code);
        if (code == ResultCode.SUCCESS) {
            // result.data is cast without a type check because onResponse takes a raw HttpResult.
            List<ProgramData> items = (List<ProgramData>) result.data;
            if (items != null && !items.isEmpty()) {
                activity.adapter.setProgramData(items);
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception e) {
        activity.showToast(R.string.label_network_error);
    }
}
