/*
 * Builds a comment submission from a content id, text, an optional reply and an optional target
 * user, then sends it through SendCommentRequest, whose outcome arrives as a SendCommentEvent on
 * the bus.
 */
package com.telleza.wxjm.manager;

import android.content.Context;

import com.android.volley.Request;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.log.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class CommentManager {
    private static CommentManager instance;

    private CommentManager() {
    }

    public static CommentManager getInstance() {
        if (instance == null) {
            instance = new CommentManager();
        }
        return instance;
    }

    /**
     * Computed once at class load from the first 11 characters of the device id, so every
     * anonymous comment from this device carries the same name; a device id shorter than 11
     * characters makes substring throw here.
     */
    private final static String anonymousName = "匿名网友" + AppConfig.getDeviceId().substring(0, 11);

    public void sendComment(Context context, long cid, String text, long replyId, int type, int toUserId) {
        Map params = new HashMap();
        params.put("cid", cid + "");
        params.put("content", text + "");
        // -1 marks no reply and omits replyId; -1 for toUserId likewise omits create_uid.
        if (replyId != -1L) {
            params.put("replyId", replyId + "");
        }

        LoginManager loginManager = LoginManager.getInstance(context);
        // Logged-in users send their id and nickname; others send no uid, only the anonymous name.
        if (loginManager.isLoggedIn()) {
            params.put("uid", loginManager.getUser().id);
            params.put("userName", loginManager.getUser().nickname);
        } else {
            params.put("userName", anonymousName);
        }
        params.put("type", type + "");
        if (toUserId != -1) {
            params.put("create_uid", toUserId + "");
        }
        SendCommentRequest req = new SendCommentRequest(this, Request.Method.POST, ApiUrls.commentAdd, "data", params);
        req.execute();
    }
}
