/*
 * Posts the invite code and reports the result on InviteActivity. It signs params into headers
 * with ApiParams.buildRequestParams and sends the same map as the body. Both callbacks first
 * re-enable the share button and dismiss the loading indicator, so the screen is usable again
 * whatever the outcome.
 */
package com.telleza.wxjm.ui;

import android.text.TextUtils;
import android.view.View;

import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.network.volley.SimpleHttpRequest;

import java.util.Map;

/**
 * @category request
 */

class InviteSubmitRequest extends SimpleHttpRequest {
    final InviteActivity activity;

    final Map params;

    InviteSubmitRequest(InviteActivity activity, int method, String url, String url1, Map params) {
        super(method, url, url1);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return ApiParams.buildRequestParams(params);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<String> response) {
        activity.shareButton.setEnabled(true);
        activity.dismissLoading();
        // On success the reward layout is hidden. Otherwise the server's message is shown, or a
        // generic failure text when that message is empty or null.
        if (ResultCode.fromCode(activity, response.code) == ResultCode.SUCCESS) {
            activity.showToast("提交成功");
            activity.rewardLayout.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(response.message)) {
            activity.showToast(response.message);
        } else {
            activity.showToast("提交失败");

        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        activity.shareButton.setEnabled(true);
        activity.dismissLoading();
        // A network error has no server message, so only the generic failure text is shown.
        activity.showToast("提交失败");
    }
}
