/*
 * HTTP request that sends a block action for the report dialog and reports the outcome with
 * toasts. The same parameter map feeds the form body through getParams and the headers through
 * ApiParams.buildRequestParams. A success code shows a success toast. Otherwise the server message
 * is shown if there is one, and a generic failure toast if not.
 */
package com.telleza.wxjm.ui.view;

import android.text.TextUtils;
import android.widget.Toast;

import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.network.volley.SimpleHttpRequest;

import java.util.Map;

final class ShieldUserRequest extends SimpleHttpRequest {

    final ReportSettingDialog dialog;
    final Map params;

    ShieldUserRequest(ReportSettingDialog dialog, int httpMethod, String url, String tag, Map params) {
        super(httpMethod, url, tag);
        this.dialog = dialog;
        this.params = params;
    }


    @Override
    public Map<String, String> getHeaders() {
        // Headers are rebuilt from the request parameters on each call, so they always match the
        // body parameters.
        Map<String, String> headers = ApiParams.buildRequestParams(this.params);
        Logger.logError(headers.toString());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() { return params; }


    @Override
    protected void onResponse(HttpResult<String> result) {
        // ResultCode.fromCode maps the numeric code from the response, using the dialog context.
        ResultCode resultCode = ResultCode.fromCode(dialog.context, result.code);
        if (resultCode == ResultCode.SUCCESS) {
            Toast.makeText(dialog.context,"屏蔽成功",Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(result.message)) {
            Toast.makeText(dialog.context,result.message,Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(dialog.context,"屏蔽失败",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorResponse(Exception e) {
        // A request failure shows the same toast as a server failure that has no message.
        Toast.makeText(dialog.context,"屏蔽失败",Toast.LENGTH_SHORT).show();
    }
}
