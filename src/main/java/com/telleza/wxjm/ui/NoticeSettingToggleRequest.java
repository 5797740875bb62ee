/*
 * Request that changes one notice setting and keeps NoticeSettingDetailActivity.isOpen in step
 * with the server. Only a success code flips isOpen, while updateToggle runs after every response
 * and after a transport failure, so the toggle is redrawn whatever the outcome.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.Map;

/**
 * Sends noticeEnabled for one setting type; on success the screen flips isOpen and redraws the
 * toggle, otherwise the toggle is only made clickable again.
 */
final class NoticeSettingToggleRequest extends HttpGsonRequest<Object> {
    final NoticeSettingDetailActivity activity;
    private final Map<String, String> params;

    NoticeSettingToggleRequest(NoticeSettingDetailActivity activity, int method, String url, String defaultCachedKey,
            Map<String, String> params) {
        super(method, url, defaultCachedKey);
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
    protected void onResponse(HttpResult<Object> response) {
        if (ResultCode.fromCode(activity, response.code) == ResultCode.SUCCESS) {
            // Flips 1 to 0 and any other value to 1: 0 becomes 1, and so would 2.
            activity.isOpen = activity.isOpen == 1 ? 0 : 1;
        } else {
            activity.showToast(response.message);
        }
        // Called after the flip so the toggle draws the new state; after a failure code it redraws
        // the unchanged state.
        activity.updateToggle();
    }

    @Override
    protected void onErrorResponse(Exception exception) {
        // The toggle is redrawn before the toast, and isOpen stays as it was.
        activity.updateToggle();
        activity.showToast(R.string.tip_error_content_server);
    }
}
