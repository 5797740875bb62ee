/*
 * Fetches the splash advertisement for SplanActivity. A successful response with an ad stores it
 * on the activity, so the splash handler can show it later. A failed code or a null ad schedules
 * the activity's timeout runnable. A transport error schedules DelaySkipRunnable. Both are posted
 * on the task runner with a 3000 ms delay.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.SplashAD;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.Map;

class SplashAdRequest extends HttpGsonRequest<SplashAD> {
    final Map params;
    final SplanActivity activity;

    SplashAdRequest(SplanActivity activity, int type, String url, String requestBody, Map params) {
        super(type, url, requestBody);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = ApiParams.buildRequestParams(params);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult response) {
        ResultCode code = ResultCode.fromCode(activity, response.code);
        if (code == ResultCode.SUCCESS) {
            SplashAD ad = (SplashAD) response.data;
            // Returning here schedules nothing, so leaving the splash screen depends on the rest
            // of the activity.
            if (ad != null) {
                activity.splashAd = ad;
                return;
            }
        }
        activity.taskRunner.postDelayed(activity.timeoutRunnable, 3000);
    }

    @Override
    protected void onErrorResponse(Exception e) {
        // 3000 ms after the error, DelaySkipRunnable sends the user to the main screen.
        activity.taskRunner.postDelayed(new DelaySkipRunnable(this), 3000);
    }
}
