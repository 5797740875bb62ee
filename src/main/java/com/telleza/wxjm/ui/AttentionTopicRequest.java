/*
 * Loads the attention topic list for MyAttentionActivity and reports the outcome through the
 * activity's state methods and adapter. The caller's map serves as the form parameters, and
 * ApiParams also builds the request headers from it. ResultCode.fromCode decides success against
 * the activity, and transport failures arrive in onErrorResponse.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.group.Topic;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

/**
 * 关注话题列表HTTP请求：加载话题列表，判定空状态/正常状态。
 */
class AttentionTopicRequest extends HttpGsonRequest<List<Topic>> {

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    /** 请求参数 */
    final Map params;
    /** Activity引用 */
    final MyAttentionActivity owner;

    /**
     * 构造方法
     *
     * @param act    MyAttentionActivity
     * @param method 请求方法
     * @param url    请求地址
     * @param from   请求参数
     */
    AttentionTopicRequest(MyAttentionActivity act, int method, String url, String from, Map par) {
        super(method, url, from);
        this.owner = act;
        this.params = par;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Headers are rebuilt from the same params map on each call and logged before being
        // returned.
        Map<String, String> headers = ApiParams.buildRequestParams(params);
        Logger.logError(headers.toString());
        return headers;
    }

    @Override
    protected void onResponse(HttpResult<List<Topic>> result) {
        // On a success code, showEmptyState is called first. A non-empty list then goes to the
        // adapter, while a null or empty list calls showContentState. Any other code shows the
        // network error state.
        if (ResultCode.fromCode(owner, result.code) == ResultCode.SUCCESS) {
            owner.showEmptyState();
            if (result.data != null && result.data.size() > 0) {
                owner.adapter.setTopics(result.data);
            } else {
                owner.showContentState();
            }
        } else {
            owner.showNetworkErrorState();
        }
    }

    @Override
    protected void onErrorResponse(Exception e) {
        owner.showNetworkErrorState();
    }

}
