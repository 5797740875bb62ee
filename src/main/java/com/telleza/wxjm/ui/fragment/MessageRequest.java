/*
 * Volley Gson request for the message screen. The given map is sent as form parameters, and, after
 * ApiParams builds it, also as headers. Results go back to the owning MessageFragment, which stops
 * its spinner and then fills the list, shows the empty state or shows the error state.
 */
package com.telleza.wxjm.ui.fragment;

import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.message.MessageContent;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.log.Logger;

import java.util.Map;

class MessageRequest extends HttpGsonRequest<MessageContent> {

    final MessageFragment owner;

    final Map params;

    MessageRequest(MessageFragment host, int method, String url, String requestBody, Map params) {
        super(method, url, requestBody);
        this.owner = host;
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
    protected void onResponse(HttpResult<MessageContent> result) {

        if (owner.refreshLayout != null) owner.refreshLayout.setRefreshing(false);
        ResultCode rc = ResultCode.fromCode(owner.activity, result.code);
        // Only a success code changes the screen; any other code just stops the spinner. With
        // data, the inherited no-argument showContent runs before the list is built.
        if (rc == ResultCode.SUCCESS ) {

            if (result.data != null) {
                owner.showContent();
                owner.showContent(result.data);
            } else {
               owner.showEmpty();
            }

        }

    }

    @Override
    protected void onErrorResponse(Exception error) {
        Logger.logError(error.getMessage());
        if (owner.refreshLayout != null) owner.refreshLayout.setRefreshing(false);
        owner.showError();
    }

}
