/*
 * Gson-backed HTTP request for a store's comment list. The same params map is sent as body
 * parameters and is also expanded by ApiParams into headers, which are logged. On a SUCCESS result
 * code, a non-empty list goes to the activity's showComments. Errors and empty lists leave the
 * screen as it is.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.comment.Comment;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

class StoreCommentListRequest extends HttpGsonRequest<List<Comment>>
{
    final StoreDetailActivity activity;
    final Map params;

    StoreCommentListRequest(StoreDetailActivity storedetailactivity, int i, String s, String s1, Map map)
    {
        super(i, s, s1);
        activity = storedetailactivity;
        params = map;
    }

    public Map<String, String> getHeaders()
    {
        Map<String, String> map = ApiParams.buildRequestParams(params);
        Logger.logError(map.toString());
        return map;
    }

    protected Map<String, String> getParams()
    {
        return params;
    }

    protected void onErrorResponse(Exception exception)
    {
    }

    protected void onResponse(HttpResult httpresult)
    {
        if (ResultCode.fromCode(activity, httpresult.code) == ResultCode.SUCCESS)
        {
            // On success, data must be a non-null List, since isEmpty is called on it directly.
            List list = (List)httpresult.data;
            if (!list.isEmpty())
                activity.showComments(list);
        }
    }
}
