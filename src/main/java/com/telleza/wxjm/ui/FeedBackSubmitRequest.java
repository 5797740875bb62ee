/*
 * Handles the reply to a feedback submission. Both callbacks re-enable the submit button and
 * dismiss the loading indicator. On a success code it shows a success toast and schedules
 * FeedBackFinishTask on the submit button, which closes the screen 1050 ms later. A non-success
 * code or a network error logs the message and shows a failure toast.
 */
package com.telleza.wxjm.ui;

import android.util.Log;

import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.log.ToastUtil;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.network.volley.SimpleHttpRequest;

import java.util.Map;

class FeedBackSubmitRequest extends SimpleHttpRequest {

    final FeedBackActivity activity;
    final Map params;

    FeedBackSubmitRequest(FeedBackActivity activity, int method, String url, String body, Map params) {
        super(method, url, body);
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
    protected void onResponse(HttpResult<String> result) {
        activity.submitButton.setEnabled(true);
        activity.dismissLoading();
        ResultCode code = ResultCode.fromCode(activity, result.code);
        if (code == ResultCode.SUCCESS) {
            ToastUtil.makeText(activity, "提交成功", 1.0).show();
            // Posting through the button's message queue delays the finish instead of closing the
            // screen at once; the task reaches the activity through this request.
            activity.submitButton.postDelayed(new FeedBackFinishTask(this), 1050);
        } else {
            Log.e("tag","------------------" + result.message);
            activity.showToast("提交失败");
        }
    }

    @Override
    protected void onErrorResponse(Exception e) {
        activity.submitButton.setEnabled(true);
        Log.e("tag","---------------" + e.getMessage());
        activity.dismissLoading();
        activity.showToast("提交失败");
    }

}
