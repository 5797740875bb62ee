/*
 * Sends an unblock-user request from the filter list and reports the outcome with toasts. On a
 * success code it shows a fixed message and asks the adapter to clear the entry's filter flag,
 * using the position value given at construction. A non-success code shows the server message, or
 * a fixed failure text when that message is empty; network errors show the same fixed text.
 */
package com.telleza.wxjm.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.network.volley.SimpleHttpRequest;

import java.util.Map;

class FilterUnblockRequest extends SimpleHttpRequest {

    final FilterListActivity activity;
    final Map params;
    final int position;

    FilterUnblockRequest(FilterListActivity activity, int method, String url, String body, Map params, int position) {
        super(method, url, body);
        this.activity = activity;
        this.params = params;
        this.position = position;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String,String> headers = ApiParams.buildRequestParams(params);
        Logger.logError(headers.toString());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<String> result) {
        ResultCode code = ResultCode.fromCode(activity, result.code);
        if (code == ResultCode.SUCCESS) {
            Toast.makeText(activity, "已取消屏蔽", Toast.LENGTH_SHORT).show();
            // unmarkFiltered compares this value with item ids and ignores 0; the list is redrawn
            // afterwards.
            activity.adapter.unmarkFiltered(position);
        } else {
            if (!TextUtils.isEmpty(result.message)) {
                Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "取消屏蔽失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception e) {
        Toast.makeText(activity, "取消屏蔽失败", Toast.LENGTH_SHORT).show();
    }
}
