/*
 * Loads a store's details into StoreDetailActivity. Headers are built by ApiParams from the same
 * params map that is sent as body parameters. On error it logs, shows a network toast and switches
 * to the network error state. On success it stores the StoreDetail on the activity. With loadUser
 * set, it also attaches the logged-in user's summary, binds the details and shows the embedded
 * comments. Without loadUser, it only asks the activity to load comments separately.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.detail.BaseDetail;
import com.telleza.wxjm.data.model.detail.StoreDetail;
import com.telleza.wxjm.data.model.personal.User;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.Map;

class StoreDetailRequest extends HttpGsonRequest<StoreDetail>
{
    final boolean loadUser;
    final StoreDetailActivity activity;
    final Map params;

    StoreDetailRequest(StoreDetailActivity storedetailactivity, int i, String s, String s1, Map map, boolean flag)
    {
        super(i, s, s1);
        activity = storedetailactivity;
        params = map;
        loadUser = flag;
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
        Logger.logError("cx", exception);
        activity.showToast(R.string.network_error);
        activity.showNetworkErrorState();
    }

    protected void onResponse(HttpResult httpresult)
    {
        // Runs before the result code is checked, so every response, including a failed code,
        // switches to the empty state first.
        activity.showEmptyState();
        if (ResultCode.fromCode(activity, httpresult.code) == ResultCode.SUCCESS)
        {
            activity.storeDetail = (StoreDetail)httpresult.data;
            if (loadUser)
            {
                if (LoginManager.getInstance(activity).isLoggedIn())
                {
                    User user = LoginManager.getInstance(activity).getUserInfo();
                    // A fresh BaseDetail.User, built from the locally logged-in user, replaces any
                    // user that came in the response. When nobody is logged in, the response's
                    // user is kept.
                    activity.storeDetail.user = new BaseDetail.User();
                    // Concatenating with an empty string turns the id into its string form, for
                    // example 42 becomes "42".
                    activity.storeDetail.user.id = (new StringBuilder()).append("").append(user.id).toString();
                    activity.storeDetail.user.image = user.image;
                    activity.storeDetail.user.nickname = user.nickname;
                }
                activity.bindStoreDetail();
                activity.showComments(activity.storeDetail.comment);
            } else
            {
                // In this branch the detail is stored but not bound here.
                activity.loadComments();
            }
        }
    }
}
