/*
 * A lazily created single instance that sends cid subscribe and unsubscribe calls. Each call is a
 * SubscribeRequest or UnsubscribeRequest carrying a one-entry cid map, method code 1 and the
 * caller's callback.
 */
package com.telleza.wxjm.manager;

import com.telleza.wxjm.data.config.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class CidSubscriptionManager {
    private static CidSubscriptionManager instance;

    public static CidSubscriptionManager getInstance() {
        // Created on the first call; later calls return the same object.
        if (instance == null) {
            instance = new CidSubscriptionManager();
        }
        return instance;
    }

    public void subscribe(String cid, RequestCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cid", cid);
        SubscribeRequest request = new SubscribeRequest(this,
                1, ApiUrls.userVoteDel, params, callback);
        request.execute();
    }

    public void unsubscribe(String cid, RequestCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cid", cid);
        UnsubscribeRequest request = new UnsubscribeRequest(this,
                1, ApiUrls.userCatDel, params, callback);
        request.execute();
    }
}
