/*
 * Sends content-related requests. Its one request, built by requestContent, is a POST to
 * ApiUrls.scoreAddScore carried out by ClaimRequest, which reports through the caller's
 * ResultCallback.
 */
package com.telleza.wxjm.manager;

import com.android.volley.Request;
import com.telleza.wxjm.data.config.ApiUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * 内容相关的请求管理器
 */
public class ContentRequestManager {

    private static ContentRequestManager instance;

    public static ContentRequestManager getInstance() {
        if (instance == null) {
            instance = new ContentRequestManager();
        }

        return instance;
    }

    /**
     * Both ids are sent as decimal strings; for example, cid 42 and sid 3 become "42" and "3". The
     * callback is passed to ClaimRequest as given.
     */
    public void requestContent(long cid, int sid , ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", "" + cid);
        params.put("sid", "" + sid);
        ClaimRequest request = new ClaimRequest(this, Request.Method.POST, ApiUrls.scoreAddScore, "", params, callback);
        request.execute();
    }

}
