/*
 * Fetches the city-circle topic list for SendPosterActivity and, on success, refills the
 * activity's topicList and gives tagLayout a new CityTopicTagAdapter over the returned data. The
 * same params map is sent both as request params and, through ApiParams.buildRequestParams, as
 * headers. A non-success code or null data leaves the activity as it was. Only a transport error
 * shows a toast.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.group.CityTopic;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.List;
import java.util.Map;

/**
 * 获取城市圈话题网络请求
 */
class CityTopicRequest extends HttpGsonRequest<List<CityTopic>> {

    final SendPosterActivity posterActivity;

    final Map params;

    CityTopicRequest(SendPosterActivity posterActivity, int method, String url, String requestBody, Map params) {
        super(method, url, requestBody);
        this.posterActivity = posterActivity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Headers are built from the same params map and logged each time Volley asks for them.
        Map<String, String> header = ApiParams.buildRequestParams(this.params);
        Logger.logError(header.toString());
        return header;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<List<CityTopic>> response) {
        // The activity is passed so ResultCode.fromCode can resolve the code in its context; only
        // SUCCESS goes on.
        ResultCode result = ResultCode.fromCode(posterActivity, response.code);
        if (result == ResultCode.SUCCESS) {
            if (response.data != null) {
                // The list is cleared and refilled rather than replaced, so the activity keeps the
                // same instance that TagSelectListener indexes by tag position.
                posterActivity.topicList.clear();
                posterActivity.topicList.addAll(response.data);
                posterActivity.tagLayout.setAdapter(new CityTopicTagAdapter(CityTopicRequest.this, response.data, response));
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        // Any transport failure gives the same request_failed toast.
        posterActivity.showToast(R.string.request_failed);
    }
}
