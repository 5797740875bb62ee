/*
 * Request sent from PersonalHomePageActivity whose outcome changes nothing on screen: a response
 * logs its result code and a transport failure logs a fixed line, both at error level.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.Map;

/**
 * Marks the author's notices read (noticeAuthor) when the page is opened from a notice; the answer
 * is only logged.
 */
final class PersonalHomeActionRequest extends HttpGsonRequest<Object> {
    final PersonalHomePageActivity activity;
    private final Map<String, String> params;

    PersonalHomeActionRequest(PersonalHomePageActivity activity, int method, String url, String defaultCachedKey,
            Map<String, String> params) {
        super(method, url, defaultCachedKey);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Unlike the notice requests, the built headers are returned without being logged.
        return ApiParams.buildRequestParams(params);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<Object> response) {
        // response.code is logged as it is, without ResultCode.fromCode, so success codes and
        // failure codes are handled the same way.
        Logger.logError("noticeAuthor:" + response.code);
    }

    @Override
    protected void onErrorResponse(Exception exception) {
        Logger.logError("noticeAuthor failed");
    }
}
