/*
 * Request for the notice settings that turns its parameters into headers and posts the same map as
 * its body. A success code with data passes the MsgSet to showMsgSet, any other code shows the
 * server's message as a toast, and a transport failure shows a fixed server-error toast.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.message.MsgSet;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.Map;

/**
 * Loads the notice settings (noticeSet) and shows them in the two grids.
 */
final class NoticeSettingLoadRequest extends HttpGsonRequest<MsgSet> {
    final NoticeSettingActivity activity;
    private final Map<String, String> params;

    NoticeSettingLoadRequest(NoticeSettingActivity activity, int method, String url, String defaultCachedKey,
            Map<String, String> params) {
        super(method, url, defaultCachedKey);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The headers come from the same params map that getParams sends, and they are logged at
        // error level before being returned.
        Map<String, String> headers = ApiParams.buildRequestParams(params);
        Logger.logError(headers.toString());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<MsgSet> response) {
        // A success code with null data is treated like a failure and shows response.message.
        if (ResultCode.fromCode(activity, response.code) == ResultCode.SUCCESS && response.data != null) {
            activity.showMsgSet(response.data);
        } else {
            activity.showToast(response.message);
        }
    }

    @Override
    protected void onErrorResponse(Exception exception) {
        activity.showToast(R.string.tip_error_content_server);
    }
}
