/*
 * Fetches a strategy's news detail for StrategyPageActivity. The params map is sent as body
 * parameters and, after expansion by ApiParams, as logged headers. Both outcomes set isLoading to
 * true and call hideLoadingIfDone, and errors also show a network toast and the error state. A
 * SUCCESS response stores the NewsDetail, then binds it and the user info.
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

class StrategyDetailRequest extends HttpGsonRequest<NewsDetail>
{

    final StrategyPageActivity activity;
    final Map params;

    StrategyDetailRequest(StrategyPageActivity strategypageactivity, int i, String s, String s1, Map map)
    {
        super(i, s, s1);
        activity = strategypageactivity;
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
        // Here hideLoadingIfDone runs before isLoading is set, the opposite order to onResponse,
        // so it sees the earlier flag value.
        activity.hideLoadingIfDone();
        activity.isLoading = true;
        activity.showToast(R.string.network_error);
        activity.showNetworkErrorState();
    }

    protected void onResponse(HttpResult httpresult)
    {
        activity.isLoading = true;
        activity.hideLoadingIfDone();
        // Every response, whatever its code, switches to the empty state before the code is
        // checked.
        activity.showEmptyState();
        if (ResultCode.fromCode(activity, httpresult.code) == ResultCode.SUCCESS)
        {
            activity.newsDetail = (NewsDetail)httpresult.data;
            Logger.logError(""+activity.newsDetail.toString());
            activity.bindNewsDetail();
            activity.bindUserInfo();
        }

    }

}
