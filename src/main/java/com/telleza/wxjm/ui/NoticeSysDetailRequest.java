/*
 * Request for a single system notice that fills NoticeSysSecondActivity's views from the
 * NoticeMessage it returns. A success code with data switches the page through showEmptyState and
 * then writes create_time into titleView and mag into contentView2. Any other code calls
 * showContentState, and a transport failure calls showNetworkErrorState and shows a server-error
 * toast.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.message.NoticeMessage;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.Map;

/**
 * Loads one system notice (noticeList, which also marks it read): its time and text.
 */
final class NoticeSysDetailRequest extends HttpGsonRequest<NoticeMessage> {
    final NoticeSysSecondActivity activity;
    private final Map<String, String> params;

    NoticeSysDetailRequest(NoticeSysSecondActivity activity, int method, String url, String defaultCachedKey,
            Map<String, String> params) {
        super(method, url, defaultCachedKey);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = ApiParams.buildRequestParams(params);
        Logger.logError(headers.toString());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<NoticeMessage> response) {
        // A failure code and a success with no data both take the else branch, so no text is
        // written in either case.
        if (ResultCode.fromCode(activity, response.code) == ResultCode.SUCCESS && response.data != null) {
            activity.showEmptyState();
            activity.titleView.setText(response.data.create_time);
            activity.contentView2.setText(response.data.mag);
        } else {
            activity.showContentState();
        }
    }

    @Override
    protected void onErrorResponse(Exception exception) {
        activity.showNetworkErrorState();
        activity.showToast(R.string.tip_error_content_server);
    }
}
