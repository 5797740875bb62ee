/*
 * Loads the order list for MyOrderActivity and chooses between filling the adapter and the page
 * states. Params and headers share the caller's map, with the headers built by ApiParams. A
 * success code with orders whose counts sum above zero fills the adapter. A null, empty or
 * all-zero list calls showContentState. Other codes and transport errors show the network error
 * state.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.personal.Order;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

/**
 * 订单列表HTTP请求：加载并渲染订单列表，判定空状态/正常状态。
 */
class OrderListRequest extends HttpGsonRequest<List<Order>> {

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    /** 请求参数 */
    final Map params;
    /** Activity引用 */
    final MyOrderActivity owner;

    /**
     * 构造方法
     *
     * @param act    MyOrderActivity
     * @param method 请求方法
     * @param url    请求地址
     * @param from   请求参数
     */
    OrderListRequest(MyOrderActivity act, int method, String url, String from, Map par) {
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
    protected void onResponse(HttpResult<List<Order>> result) {
        if (ResultCode.fromCode(owner, result.code) == ResultCode.SUCCESS) {
            // showEmptyState is called first on every success reply, before the list is inspected.
            owner.showEmptyState();
            if (result.data != null && result.data.size() > 0) {
                List<Order> orders = result.data;
                int total = 0;
                for (Order order : orders) {
                    // Counts are summed as an int. For example, counts 0, 0 and 3 give 3 and the
                    // list is shown, while 0, 0 and 0 give 0.
                    total += order.count;
                }

                // 所有订单数量都为0时按空列表处理
                if (total == 0) {
                    owner.showContentState();
                } else {
                    owner.adapter.setItems(orders);
                }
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
