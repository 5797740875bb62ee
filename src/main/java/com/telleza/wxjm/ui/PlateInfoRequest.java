/*
 * Loads a plate's details for SendPosterActivity. On success with data, it shows the plate title,
 * stores the plate id, and puts the activity's plateName into the first topic slot. Params travel
 * both as request params and as headers built by ApiParams.buildRequestParams. Non-success codes
 * change nothing here, and transport errors show request_failed.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.group.PlateInfo;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.Map;

/**
 * 获取版块信息网络请求
 */
class PlateInfoRequest extends HttpGsonRequest<PlateInfo> {

    final SendPosterActivity posterActivity;

    final Map params;

    PlateInfoRequest(SendPosterActivity posterActivity, int method, String url, String requestBody, Map params) {
        super(method, url, requestBody);
        this.posterActivity = posterActivity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Headers are built from the same params map and logged on each call.
        Map<String, String> header = ApiParams.buildRequestParams(this.params);
        Logger.logError(header.toString());
        return header;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult response) {
        ResultCode result = ResultCode.fromCode(posterActivity, response.code);
        if (result == ResultCode.SUCCESS) {
            if (response.data != null) {
                // The cast is needed because onResponse takes a raw HttpResult here.
                PlateInfo plateInfo = (PlateInfo) response.data;
                posterActivity.plateTxt.setText(plateInfo.title);
                posterActivity.plateIdExtra = plateInfo.id;
                // 添加该版块为话题
                posterActivity.topicTxt1.setText(posterActivity.plateName);
                // plateId takes the new value only once a successful response arrives, copied from
                // plateIdExtra.
                posterActivity.plateId = posterActivity.plateIdExtra;
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        posterActivity.showToast(R.string.request_failed);
    }
}
