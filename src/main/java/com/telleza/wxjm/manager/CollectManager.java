/*
 * Lazily created singleton that turns a content id into favorite add or delete requests, sending
 * the id as a decimal string in the cid field.
 */
package com.telleza.wxjm.manager;

import android.content.Context;

import com.android.volley.Request;
import com.telleza.wxjm.data.config.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class CollectManager {
    private static CollectManager instance;

    private CollectManager() {
    }

    public static CollectManager getInstance() {
        if (instance == null) {
            instance = new CollectManager();
        }
        return instance;
    }


    /**
     * The outcome is posted on the bus as an AddCollectEvent, not returned.
     */
    public void addCollect(Context context, long cid) {
        Map params = new HashMap();
        params.put("cid", "" + cid);
        AddCollectRequest req = new AddCollectRequest(this, Request.Method.POST, ApiUrls.favAdd, "", params);
        req.execute();
    }


    /**
     * This overload announces the result as a DelCollectEvent carrying cid for any bus subscriber,
     * while the callback overload below reports only to its caller; both add device info through
     * ApiParams.putDeviceInfo before sending.
     */
    public void delCollect(Context context, long cid) {
        Map params = new HashMap();
        params.put("cid", "" + cid);
        ApiParams.putDeviceInfo(params, true);
        DelCollectRequest req = new DelCollectRequest(this, Request.Method.POST, ApiUrls.favDelete, "", params, cid);
        req.execute();
    }

    /**
     * 删除收藏
     */
    public void delCollect(Context context, long cid,final CollectCallback callback){
        Map params = new HashMap();
        params.put("cid", "" + cid);
        ApiParams.putDeviceInfo(params, true);
        CollectActionRequest req = new CollectActionRequest(this, Request.Method.POST, ApiUrls.favDelete, "", params,callback);
        req.execute();
    }
}
