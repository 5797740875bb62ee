/*
 * Handles the server reply to saving the edited profile. Both callbacks first re-enable the save
 * button and dismiss the loading indicator. On success it shows a success toast, posts a
 * UserModifyEvent on the bus with the new nickname and gender, and closes the screen. A
 * non-success code shows the server message instead.
 */
package com.telleza.wxjm.ui;

import android.util.Log;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.User;
import com.telleza.wxjm.event.UserModifyEvent;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.manager.BusHelper;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;

import java.util.Map;

class EditInfoSaveRequest extends HttpGsonRequest<User> {

    final EditInfoActivity activity;
    final Map params;

    EditInfoSaveRequest(EditInfoActivity activity, int method, String url, String body, Map params) {
        super(method, url, body);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return ApiParams.buildRequestParams(params);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse(HttpResult result) {
        activity.saveButton.setEnabled(true);
        activity.dismissLoading();
        ResultCode code = ResultCode.fromCode(activity, result.code);
        if (code == ResultCode.SUCCESS) {
            activity.showToast(R.string.label_profile_save_success);
            Log.e("tag","-------------------------性别"+ activity.gender);
            // Any gender other than "m", including null, is reported as "f".
            if("m".equals(activity.gender)){
                BusHelper.postEvent(new UserModifyEvent(activity.newNickname,"m"));
            }else {
                BusHelper.postEvent(new UserModifyEvent(activity.newNickname,"f"));
            }
            activity.finish();
        } else {
            activity.showToast(result.message);
        }
    }

    @Override
    protected void onErrorResponse(Exception e) {
        // Network failures get a fixed save-error message rather than a message from the server.
        activity.saveButton.setEnabled(true);
        activity.dismissLoading();
        activity.showToast(R.string.label_profile_save_error);
    }
}
