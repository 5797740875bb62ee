/*
 * Request that loads the util categories as a list of FindUtil and fills both lists of the
 * collect-util screen. On success with data, the categories go to adapterOne and the first
 * category's utils go to adapterTwo, matching adapterOne's default selectedIndex of 0. A null or
 * empty list calls showContentState. A non-success code or a failed request shows the
 * network-error state.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.util.FindUtil;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

class UtilListRequest extends HttpGsonRequest<List<FindUtil>>{

    final CollectUtilActivity activity;
    final Map params;

    UtilListRequest(CollectUtilActivity activity,int method, String url, String gsonTypePath, Map params) {
        super(method, url, gsonTypePath);
        this.activity=activity;
        this.params=params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> map = ApiParams.buildRequestParams(params);
        Logger.logError(map.toString());
        return map;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<List<FindUtil>> response) {
        ResultCode resultCode = ResultCode.fromCode(activity, response.code);
        if (resultCode == ResultCode.SUCCESS) {
            activity.showEmptyState();
            if(response.data!=null&&response.data.size()>0) {
                activity.adapterOne.setItems(response.data);
                // get(0) is reached only when the size is above zero, so the first category always
                // exists here.
                activity.adapterTwo.setItems(response.data.get(0).data);
            }else{
                activity.showContentState();
            }
        }else {
            activity.showNetworkErrorState();
        }

    }

    @Override
    protected void onErrorResponse(Exception error) {
        activity.showNetworkErrorState();
    }

}
