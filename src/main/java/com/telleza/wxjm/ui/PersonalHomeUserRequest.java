/*
 * Request for another user's profile; on success it replaces PersonalHomePageActivity.pageUser and
 * redraws the page through bindUserData. Its headers are signed with buildSignedParams rather than
 * buildRequestParams, and every outcome first dismisses the loading indicator.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.personal.User;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.Map;

/**
 * Loads the shown user's profile (userOthers) and binds it to the page.
 */
final class PersonalHomeUserRequest extends HttpGsonRequest<User> {
    final PersonalHomePageActivity activity;
    private final Map<String, String> params;

    PersonalHomeUserRequest(PersonalHomePageActivity activity, int method, String url, String defaultCachedKey,
            Map<String, String> params) {
        super(method, url, defaultCachedKey);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = ApiParams.buildSignedParams(params, false); // the caller set sessionid; uid stays the page's user
        Logger.logError(headers.toString());
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult<User> response) {
        // Dismissed before the result is checked, so the indicator closes on success and on a
        // failure code alike.
        activity.dismissLoading();
        if (ResultCode.fromCode(activity, response.code) == ResultCode.SUCCESS && response.data != null) {
            // pageUser is set before bindUserData so the binding reads the new profile; the follow
            // click listener also reads this field.
            activity.pageUser = response.data;
            activity.bindUserData();
        } else {
            activity.showToast(response.message);
        }
    }

    @Override
    protected void onErrorResponse(Exception exception) {
        activity.dismissLoading();
        // A transport failure shows the network_exception string rather than the server-error text
        // used by the notice requests.
        activity.showToast(R.string.network_exception);
    }
}
