/*
 * Fetches a demand detail and stores it in the activity's detail field. The refresh flag given at
 * construction then decides what gets updated: playback and the bottom bar, or only the comment
 * count. Headers and form parameters both come from the same params map. A network failure shows a
 * toast and the network error state.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.live.DemandDetail;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.Map;

class DemandDetailRequest extends HttpGsonRequest<DemandDetail> {

    final DemandDetailActivity activity;
    final Map params;
    final boolean refresh;

    DemandDetailRequest(DemandDetailActivity activity, int method, String url, String body, Map params, boolean refresh) {
        super(method, url, body);
        this.activity = activity;
        this.params = params;
        this.refresh = refresh;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Headers are built from the same map that getParams returns, and are logged before being
        // returned.
        Map<String,String> headers = ApiParams.buildRequestParams(params);
        Logger.logError(headers.toString());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult result) {
        // The content state is set before the result code is checked, so it applies on success and
        // on failure alike.
        activity.showEmptyState();
        // Only a code that maps to SUCCESS stores the data; any other code leaves activity.detail
        // as it was.
        ResultCode code = ResultCode.fromCode(activity, result.code);
        if (code == ResultCode.SUCCESS) {
            activity.detail = (DemandDetail) result.data;
            // update views
            if (refresh) {
                activity.playSelected();
                activity.updateBottomBar();
            } else {
                // update comments
                activity.bottomBar.setCommentCount(activity.detail.comments);
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception e) {
        // A failure skips the showEmptyState call made in onResponse and switches the activity to
        // the network error state instead.
        Logger.logError("cx", e);
        activity.showToast(R.string.label_network_error);
        activity.showNetworkErrorState();
    }
}
