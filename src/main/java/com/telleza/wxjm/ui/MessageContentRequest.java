/*
 * Fetches message content for MainActivity and drives the unread marker on the bottom tab at index
 * 3. Params and headers come from one caller-supplied map, with the headers built by ApiParams.
 * Data goes to updateRedDot, while a successful but empty reply or a transport error hides the
 * marker.
 */
package com.telleza.wxjm.ui;

import android.view.View;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.message.MessageContent;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.Map;

/**
 * 获取消息内容请求：有数据时更新红点，否则隐藏未读标记。
 */
class MessageContentRequest extends HttpGsonRequest<MessageContent> {

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    /** 请求参数 */
    final Map params;
    /** Activity引用 */
    final MainActivity owner;

    /**
     * 构造方法
     *
     * @param act    MainActivity
     * @param method 请求方法
     * @param url    请求地址
     * @param from   请求参数
     */
    MessageContentRequest(MainActivity act, int method, String url, String from, Map par) {
        super(method, url, from);
        this.owner = act;
        this.params = par;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = ApiParams.buildRequestParams(params);
        Logger.logError(headers.toString());
        return headers;
    }

    @Override
    protected void onResponse(HttpResult<MessageContent> result) {
        // A non-success result code changes nothing, so the marker keeps whatever visibility it
        // already had.
        if (ResultCode.fromCode(owner, result.code) == ResultCode.SUCCESS) {
            if (result.data != null) {
                owner.updateRedDot(result.data);
            } else {
                // Requires tab 3 to have a custom view containing R.id.unread; otherwise
                // getCustomView or findViewById yields null and the call throws.
                owner.start.getTabAt(3).getCustomView().findViewById(R.id.unread).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception e) {
        owner.start.getTabAt(3).getCustomView().findViewById(R.id.unread).setVisibility(View.GONE);
    }

}
