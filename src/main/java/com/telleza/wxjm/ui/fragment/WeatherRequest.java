/*
 * Request that loads weather and city data for StrategyFragment; on a success code it goes on to
 * call loadCollectList so the content list follows. A transport failure shows the error view and a
 * network toast, and leaves the refresh spinner alone. Parameters go out as body and, through
 * ApiParams.buildRequestParams, as headers.
 */
package com.telleza.wxjm.ui.fragment;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.util.WeatherContent;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.Map;

class WeatherRequest extends HttpGsonRequest<WeatherContent> {
    final StrategyFragment fragment;
    final Map params;

    WeatherRequest(StrategyFragment fragment, int method, String url, String dataKey, Map params) {
        super(method, url, dataKey);
        this.fragment = fragment;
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
    protected void onResponse(HttpResult<WeatherContent> result) {
        ResultCode resultCode = ResultCode.fromCode(fragment.activity, result.code);
        if (resultCode == ResultCode.SUCCESS) {
            if (result.data != null) {
                fragment.showContent();
                // setCityName receives data.image, and setWeather receives data.city only when
                // that is non-null.
                fragment.adapter.setCityName(result.data.image);
                if(result.data.city != null)
                    fragment.adapter.setWeather(result.data.city);
            }

            // This runs on every success code, even when data is null, so the content request is
            // still sent.
            fragment.loadCollectList();
        }
    }

    @Override
    protected void onErrorResponse(Exception e) {
        fragment.showError();

        fragment.showToastResource(R.string.network_broken);
    }
}
