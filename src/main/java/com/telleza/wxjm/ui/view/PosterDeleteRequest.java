/*
 * Posts a delete request for a rejected poster on behalf of PosterRejectDialog and reports the
 * result. One params map forms the body and, through ApiParams.buildRequestParams, the headers. A
 * server SUCCESS code shows a confirmation and finishes the dialog's activity. Any other code
 * shows the server message or a fixed failure text, and a transport error shows the
 * network-exception string resource.
 */
package com.telleza.wxjm.ui.view;

import android.text.TextUtils;
import android.widget.Toast;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.network.volley.SimpleHttpRequest;
import com.telleza.wxjm.log.Logger;

import java.util.Map;

class PosterDeleteRequest extends SimpleHttpRequest {

    final PosterRejectDialog dialog;
    final Map params;

    PosterDeleteRequest(PosterRejectDialog posterRejectDialog, int method, String url, String tag, Map requestParams) {
        super(method, url, tag);
        dialog = posterRejectDialog;
        params = requestParams;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Headers are rebuilt from params each time they are read, and the result is logged before
        // it is returned.
        Map<String, String> signedParams = ApiParams.buildRequestParams(params);
        Logger.logError(signedParams.toString());
        return signedParams;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<String> httpResult) {
        // Success is judged by the server's result code in the body, not by the HTTP status.
        ResultCode resultCode = ResultCode.fromCode(dialog.activity, httpResult.code);
        if (resultCode == ResultCode.SUCCESS) {
            Toast.makeText(dialog.activity, "删除成功", Toast.LENGTH_SHORT).show();
            // The host activity is finished on success, so the user leaves the screen of the
            // deleted poster.
            dialog.activity.finish();
        } else if (!TextUtils.isEmpty(httpResult.message)) {
            Toast.makeText(dialog.activity, httpResult.message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(dialog.activity, "删除失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorResponse(Exception ex) {
        Toast.makeText(dialog.activity, R.string.network_exception, Toast.LENGTH_SHORT).show();
    }
}
