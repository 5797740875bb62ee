/*
 * Request for the invite-friends screen. The same params map is signed into headers through
 * ApiParams.buildRequestParams and also sent as the body. A successful response is handed to
 * InviteActivity.showInvite.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.personal.InviteBean;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.Map;

/**
 * @category 邀请好友界面request
 */

class InviteRequest extends HttpGsonRequest<InviteBean> {
    final InviteActivity activity;

    final Map params;

    InviteRequest(InviteActivity activity, int method, String url, String url1, Map params) {
        super(method, url, url1);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Headers are rebuilt from params on each call and logged at error level.
        Map<String, String> headers = ApiParams.buildRequestParams(params);
        Logger.logError(headers.toString());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<InviteBean> response) {
        // Only a SUCCESS code reaches the screen; other codes go no further than
        // ResultCode.fromCode.
        if (ResultCode.fromCode(activity, response.code) == ResultCode.SUCCESS) {
            // 成功
            activity.showInvite(response.data);
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {

    }
}
