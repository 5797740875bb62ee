/*
 * Sends a clear request for NearbyActivity and reports the result with a toast. On success it
 * shows a success toast and finishes the activity. Otherwise it shows the server's message if that
 * is non-empty, or a generic failure toast, which transport errors also use.
 */
package com.telleza.wxjm.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.network.volley.SimpleHttpRequest;

import java.util.Map;

/**
 * 清除请求：成功后提示并关闭页面。
 */
class NearbyClearRequest extends SimpleHttpRequest {
    final NearbyActivity owner;

    NearbyClearRequest(NearbyActivity aThis, int method, String url, String from, Map par) {
        super(method, url, from);
        this.owner = aThis;
        this.params = par;
    }

    /**
     * Serves both as the form parameters and as the input ApiParams turns into headers; it is
     * assigned in the constructor right after super.
     */
    final Map params;

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = ApiParams.buildRequestParams(params);
        Logger.logError(headers.toString());

        return headers;
    }
    @Override
    protected Map<String, String> getParams() {
        return this.params;
    }

    @Override
    protected void onResponse(HttpResult<String> response) {
        if (ResultCode.fromCode(owner, response.code) == ResultCode.SUCCESS) {
            Toast.makeText(owner, "清除成功", Toast.LENGTH_SHORT).show();
            owner.finish();
        } else if (!TextUtils.isEmpty(response.message)) {
            Toast.makeText(owner, response.message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(owner, "清除失败", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onErrorResponse(Exception e) {
        Toast.makeText(owner, "清除失败", Toast.LENGTH_SHORT).show();
    }
}
