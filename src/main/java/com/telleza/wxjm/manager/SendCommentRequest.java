/*
 * Posts a comment and reports the outcome as a SendCommentEvent; a response also empties the
 * stored comment and comment_page settings.
 */
package com.telleza.wxjm.manager;

import com.telleza.wxjm.data.model.CommentResult;
import com.telleza.wxjm.event.SendCommentEvent;
import com.telleza.wxjm.log.SettingsStore;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.Map;

class SendCommentRequest extends HttpGsonRequest<CommentResult> {
    final CommentManager manager;
    final Map params;

    SendCommentRequest(CommentManager manager, int method, String url, String body, Map params) {
        super(method, url, body);
        this.manager = manager;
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
    protected void onResponse(HttpResult result) {
        SendCommentEvent event = new SendCommentEvent(0);
        event.result = result;
        // Any response, even one with a non-success code, empties both saved values before the
        // event is posted, so subscribers see them already cleared; an error response leaves them
        // as they were.
        SettingsStore.getInstance().put("comment", "");
        SettingsStore.getInstance().put("comment_page", "");
        BusHelper.postEvent(event);
    }

    @Override
    protected void onErrorResponse(Exception exception) {
        BusHelper.postEvent(new SendCommentEvent(1));
    }
}
