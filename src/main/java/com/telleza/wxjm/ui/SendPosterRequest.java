/*
 * Submits a new post for SendPosterActivity. Every outcome hides loadingView3 and dismisses the
 * progress dialog. Success posts a SendPostSuccess event and closes the activity. Failure shows
 * the server's message, or submit_failed when there is none.
 */
package com.telleza.wxjm.ui;

import android.text.TextUtils;
import android.view.View;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.event.SendPostSuccess;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.manager.BusHelper;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.network.volley.SimpleHttpRequest;

import java.util.Map;

class SendPosterRequest extends SimpleHttpRequest {

    final SendPosterActivity posterActivity;

    final Map params;

    SendPosterRequest(SendPosterActivity posterActivity, int method, String url, String requestBody, Map params) {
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
    protected void onResponse(HttpResult<String> response) {
        ResultCode result = ResultCode.fromCode(posterActivity,response.code);
        if(result == ResultCode.SUCCESS) {
            // Each outcome hides the loading view and dismisses the dialog, then nulls it so later
            // checks see no dialog.
            posterActivity.loadingView3.setVisibility(View.GONE);
            if(posterActivity.progressDialog != null) {
                posterActivity.progressDialog.dismiss();
                posterActivity.progressDialog = null;
            }
            posterActivity.showToast(R.string.submit_success);
            // The event is posted before finish so listeners hear of the new post while this
            // activity closes.
            BusHelper.postEvent(new SendPostSuccess());
            posterActivity.finish();
        }
        else {
            posterActivity.loadingView3.setVisibility(View.GONE);
            if(posterActivity.progressDialog != null) {
                posterActivity.progressDialog.dismiss();
                posterActivity.progressDialog = null;
            }
            // A non-empty server message is shown as it is; otherwise the generic submit_failed
            // text is shown.
            if(!TextUtils.isEmpty(response.message)) {
                posterActivity.showToast(response.message);
            }
            else {
                posterActivity.showToast(R.string.submit_failed);
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception error) {
        // A transport error gets the same cleanup as a failed response, but always shows
        // submit_failed.
        posterActivity.loadingView3.setVisibility(View.GONE);
        if(posterActivity.progressDialog != null) {
            posterActivity.progressDialog.dismiss();
            posterActivity.progressDialog = null;
        }
        posterActivity.showToast(R.string.submit_failed);
    }
}
