/*
 * Sends one paged list request for a ChannelListFragment and writes the reply into that fragment's
 * adapter, pageIndex and loadingMore flag. The refresh flag fixed at construction decides whether
 * the rows replace the list or are appended to it. The params map goes out as the form body, and a
 * map built from it by ApiParams goes out as the headers.
 */
package com.telleza.wxjm.ui.fragment;

import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.personal.Detial;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

class PersonalDetailRequest extends HttpGsonRequest<List<Detial>> {
    final boolean refresh;
    final ChannelListFragment fragment;
    final Map params;

    PersonalDetailRequest(ChannelListFragment fragment, int method, String url, String cacheKey, Map params, boolean refresh) {
        super(method, url, cacheKey);
        this.fragment = fragment;
        this.params = params;
        this.refresh = refresh;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The header map is built anew from the form parameters on each call and written to the
        // error log before it is returned.
        Map<String,String> params = ApiParams.buildRequestParams(this.params);
        Logger.logError(params.toString());
        return params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<List<Detial>> result) {
        ResultCode code = ResultCode.fromCode(fragment.activity, result.code);
        if (code == ResultCode.SUCCESS) {
            // pageIndex advances on every success code, even when a refresh brings back no rows
            // and the empty view is shown.
            ++fragment.pageIndex;
            fragment.showContent();
            if (refresh) {
                if (result.data != null && !result.data.isEmpty()) {
                    //返回满20条，可能还有更多数据
                    if (result.data.size() >= 20) {
                        // A full page of 20 means another page may exist: 20 rows set loadingMore
                        // true, while 7 rows set it false.
                        fragment.loadingMore = true;
                    } else {
                        fragment.loadingMore = false;
                    }
                    fragment.adapter.setItems(result.data);
                } else {
                    fragment.showEmpty();
                }
            } else {
                //上拉加 载更多  返回的数据小于20条 则不继续加载了
                if (result.data != null && result.data.size() >= 20) {
                    //如果还有更多数据，加载更多
                    fragment.loadingMore = true;
                    fragment.adapter.addItems(result.data);
                } else {
                    fragment.loadingMore = false;
                    // A short load-more page, say 5 rows, is still appended while loadingMore
                    // turns false.
                    fragment.adapter.addItems(result.data);
                }
            }
        }else {   //服务器错误或者其他错误
            //如果是刷新，则显示空视图
            if (refresh) {
                fragment.showEmpty();
            } else {
                // A failed code on load-more keeps the rows already shown and only clears
                // loadingMore.
                fragment.loadingMore = false;
            }
        }
    }

    /**
     * A transport error on a refresh shows the empty view, like a non-success code. A failed
     * load-more sets loadingMore again, so a later scroll retries the same page.
     */
    @Override
    protected void onErrorResponse(Exception e) {
        if (refresh) {
            fragment.showEmpty();
        } else {
            fragment.loadingMore = true;
        }
    }
}
