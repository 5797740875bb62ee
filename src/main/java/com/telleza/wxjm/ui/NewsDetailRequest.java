/*
 * Loads one news detail for NewsPageActivity and updates the page state. Params and headers share
 * the caller's map, with the headers built by ApiParams. On a success code it stores the detail on
 * the activity, then renders it and sets up the share content; both later steps follow the
 * assignment of newsDetail. Any other code, or a transport error, shows a network toast and the
 * error state.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.detail.NewsDetail;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.Map;

/**
 * 加载新闻详情HTTP请求：成功→保存并渲染详情；失败→网络错误状态。
 */
class NewsDetailRequest extends HttpGsonRequest<NewsDetail> {

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    /** 请求参数 */
    final Map params;

    final NewsPageActivity owner;

    /**
     * 构造方法
     *
     * @param act    NewsPageActivity
     * @param method 请求方法
     * @param url    请求地址
     * @param from   请求参数
     */
    NewsDetailRequest(NewsPageActivity act, int method, String url, String from, Map par) {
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
    protected void onResponse(HttpResult<NewsDetail> result) {
        // Every reply sets loading to true, hides the loading view and shows the content state
        // before branching. As a result the content state is shown briefly even when the code then
        // leads to the error state.
        owner.loading = true;
        owner.hideLoading();
        owner.showContentState();
        if (ResultCode.fromCode(owner, result.code) == ResultCode.SUCCESS) {
            owner.newsDetail = result.data;
            owner.renderDetail();
            owner.setupShareContent();
        } else {
            owner.showToast(R.string.network_exception);
            owner.showNetworkErrorState();
        }
    }

    @Override
    protected void onErrorResponse(Exception e) {
        owner.hideLoading();
        owner.loading = true;
        owner.showToast(R.string.network_exception);
        owner.showNetworkErrorState();
    }

}
