/*
 * Sends a delete-poster call for PosterDetailActivity and turns its reply into user feedback. The
 * same params map feeds both the request body and, through ApiParams.buildRequestParams, the
 * headers. On success the poster id is posted as a DeletePosterEvent and the screen closes.
 * Otherwise a toast reports the failure.
 */
package com.telleza.wxjm.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.event.DeletePosterEvent;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.manager.BusHelper;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.network.volley.SimpleHttpRequest;

import java.util.Map;

class DeletePosterRequest extends SimpleHttpRequest {

    final PosterDetailActivity activity;
    final Map params;

    DeletePosterRequest(PosterDetailActivity activity, int method, String url,
                        String jsonRequest, Map params) {
        super(method, url, jsonRequest);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Headers are derived from the request params inside this method rather than stored in a
        // field, and are logged before being returned.
        final Map<String, String> headers = ApiParams.buildRequestParams(params);
        Logger.logError(headers.toString());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return this.params;
    }

    @Override
    protected void onResponse(HttpResult<String> response) {
        ResultCode rc = ResultCode.fromCode(activity, response.code);
        if (rc == ResultCode.SUCCESS) {
            Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
            //发送广播
            DeletePosterEvent event = new DeletePosterEvent();
            // The event carries the id of the poster the detail adapter is currently showing, and
            // it is posted through BusHelper before the activity finishes.
            event.id = activity.adapter.getPosterContent().id;
            BusHelper.postEvent(event);
            activity.finish();
        } else if(!TextUtils.isEmpty(response.message)) {
            Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        // Any transport failure shows the generic network_error string, whatever the exception is.
        Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
    }
}
