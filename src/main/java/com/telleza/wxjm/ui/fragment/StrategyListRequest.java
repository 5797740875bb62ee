/*
 * Sends one favorite strategy list request and writes the reply into StrategyListFragment's
 * adapter, page and hasMore. The refresh flag fixed at construction decides whether the rows
 * replace the list or are appended to it. The params map is the form body, and a map built from it
 * by ApiParams is sent as the headers.
 */
package com.telleza.wxjm.ui.fragment;

import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.personal.StrategyDetail;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

class StrategyListRequest extends HttpGsonRequest<List<StrategyDetail>> {
    final StrategyListFragment fragment;
    final Map params;
    final boolean refresh;

    StrategyListRequest(StrategyListFragment fragment, int get_method, String favList, String data, Map params, boolean refresh){
            super(get_method,favList, data);
        this.fragment = fragment;
            this.params = params;
            this.refresh = refresh;
        }

        @Override
        public Map<String, String> getHeaders() {
            // Rebuilt from the form parameters on each call and written to the error log before it
            // is returned.
            Map<String,String> params = ApiParams.buildRequestParams(this.params);
            Logger.logError(params.toString());
            return params;
        }

        @Override
        protected Map<String, String> getParams() {
            return params;
        }

        @Override
        protected void onResponse(HttpResult<List<StrategyDetail>> result) {
            ResultCode code = ResultCode.fromCode(fragment.activity, result.code);
            if (code == ResultCode.SUCCESS) {
                // page advances on every success code, even for an empty refresh that shows the
                // empty view; a later refresh resets it to 1.
                ++fragment.page;
                fragment.showContent();
                if (refresh) {
                    if (result.data != null && !result.data.isEmpty()) {
                        //返回满20条，可能还有更多数据
                        if (result.data.size() >= 20) {
                            // For example, 20 rows set hasMore true, while 12 rows set it false,
                            // so loadMore sends nothing more.
                            fragment.hasMore = true;
                        }else {
                            fragment.hasMore = false;
                        }
                        // setItems replaces all rows on refresh.
                        fragment.adapter.setItems(result.data);
                    } else {
                        fragment.showEmpty();
                    }
                } else {
                    //上拉加 载更多  返回的数据小于20条 则不继续加载了
                    if (result.data != null&&result.data.size()>=20) {
                        //如果还有更多数据，加载更多
                        fragment.hasMore = true;
                        fragment.adapter.addItems(result.data);

                    } else {
                        fragment.hasMore = false;
                        // A short page, say 5 rows, is still appended; with hasMore false,
                        // loadMore sends nothing further.
                        fragment.adapter.addItems(result.data);
                    }
                }
            }else {   //服务器错误或者其他错误
                //如果是刷新，则显示空视图
                if (refresh) {
                    fragment.showEmpty();
                } else {
                    // A failed code on load-more keeps the shown rows and leaves hasMore false, so
                    // load-more stays off until a successful refresh sets it.
                    fragment.hasMore = false;
                }
            }
        }

        /**
         * A transport error on a refresh shows the empty view, like a non-success code. A failed
         * load-more sets hasMore again, so a later scroll retries the same page.
         */
        @Override
        protected void onErrorResponse(Exception e) {
            if (refresh) {
                fragment.showEmpty();
            } else {
                fragment.hasMore = true;
            }
        }
    }
