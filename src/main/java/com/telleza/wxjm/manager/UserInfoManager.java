/*
 * Issues user-detail requests. requestUserDetail pairs the target id with the logged-in user's id,
 * sends them as a POST, and lets UserDetailRequest report the outcome to the caller's
 * UserDetailCallback.
 */
package com.telleza.wxjm.manager;

import com.android.volley.Request;
import com.telleza.wxjm.MyApplication;
import com.telleza.wxjm.data.config.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class UserInfoManager {

    private static UserInfoManager instance;

    public static UserInfoManager getInstance() {
        if (instance == null) {
            instance = new UserInfoManager();
        }

        return instance;
    }

    public void requestUserDetail(int shareId, UserDetailCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", shareId + "");
        // Requires a logged-in user: getUser returns null otherwise, and reading .id then throws
        // NullPointerException. The int shareId is sent as its decimal string, for example 7
        // becomes "7".
        params.put("uid", LoginManager.getInstance(MyApplication.gContext).getUser().id);
        UserDetailRequest request = new UserDetailRequest(this, Request.Method.POST, ApiUrls.noticeDelete, "", params, callback);
        request.execute();


    }

}
