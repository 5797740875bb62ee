/*
 * Sends a coin-tip request for an AwardDialog and reports the outcome on screen. One params map
 * serves as the form body and, after ApiParams.buildRequestParams, as the request headers. A
 * server SUCCESS code broadcasts the result as an AwardEvent, shows a toast naming the tipped
 * amount, and runs the dialog's optional callback. Any other code shows the server message, or a
 * fixed failure text when that message is empty.
 */
package com.telleza.wxjm.ui.view;

import android.text.TextUtils;
import android.widget.Toast;

import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.event.AwardEvent;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.manager.BusHelper;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.network.volley.SimpleHttpRequest;
import com.telleza.wxjm.log.Logger;

import java.util.Map;

class AwardCoinRequest extends SimpleHttpRequest {

    final AwardDialog dialog;
    final Map params;
    /**
     * Kept as given and used only in the success toast text.
     */
    final String coins;

    AwardCoinRequest(AwardDialog awardDialog, int method, String url, String tag, Map requestParams, String coinAmount) {
        super(method, url, tag);
        dialog = awardDialog;
        params = requestParams;
        coins = coinAmount;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Headers are rebuilt from params each time they are read, and the result is logged before
        // it is returned.
        Map<String, String> signedParams = ApiParams.buildRequestParams(params);
        Logger.logError(signedParams.toString());
        return signedParams;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<String> httpResult) {
        // Success is judged by the server's result code in the body, not by the HTTP status.
        ResultCode resultCode = ResultCode.fromCode(dialog.activity, httpResult.code);
        if (resultCode == ResultCode.SUCCESS) {
            AwardEvent event = new AwardEvent(0);
            event.result = httpResult;
            BusHelper.postEvent(event);
            Toast.makeText(dialog.activity, "打赏了" + coins + "金币", Toast.LENGTH_SHORT).show();
            // The callback may be null, in which case the success path ends after the toast.
            if (dialog.callback != null) {
                dialog.callback.onConfirm();
            }
        } else {
            // A non-empty server message takes precedence over the fixed failure text.
            if (!TextUtils.isEmpty(httpResult.message)) {
                Toast.makeText(dialog.activity, httpResult.message, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(dialog.activity, "打赏失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onErrorResponse(Exception ex) {
        // Every transport error shows the same fixed failure text, whatever the exception.
        Toast.makeText(dialog.activity, "打赏失败", Toast.LENGTH_SHORT).show();
    }
}
