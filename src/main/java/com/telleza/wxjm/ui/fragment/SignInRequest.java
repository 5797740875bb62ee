/*
 * Sends a sign-in request for PersonalFragment and reports the outcome with toasts. Params are
 * sent as form parameters and, through ApiParams.buildRequestParams, as headers. On a success
 * code, mSign's text changes to the signed-in label, the server message is shown and user info is
 * reloaded. Otherwise the server message is shown, or a fixed failure text when the message is
 * empty.
 */
package com.telleza.wxjm.ui.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.network.volley.SimpleHttpRequest;

import java.util.Map;

class SignInRequest extends SimpleHttpRequest {
    final PersonalFragment fragment;
    final Map params;

    SignInRequest(final PersonalFragment fragment, final int method,
                  final String url, final String body, final Map params) {
        super(method, url, body);
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> map = ApiParams.buildRequestParams(params);
        Logger.logError(map.toString());
        return map;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<String> response) {
        final ResultCode result = ResultCode.fromCode(fragment.activity, response.code);
        if(result == ResultCode.SUCCESS){
            fragment.mSign.setText("已签到");
            Toast.makeText(fragment.activity, response.message, Toast.LENGTH_SHORT).show();
            fragment.loadUserInfo();
        }else{
            if (!TextUtils.isEmpty(response.message)) {
                Toast.makeText(fragment.activity, response.message, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(fragment.activity, "签到失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        // Transport errors always give the fixed failure text, never a server message.
        Toast.makeText(fragment.activity, "签到失败", Toast.LENGTH_SHORT).show();
    }
}
