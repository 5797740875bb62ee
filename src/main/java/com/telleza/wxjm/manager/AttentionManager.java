/*
 * Entry point for recommending a post and for following or unfollowing a user. Each call builds a
 * fresh form map, wraps it in its own request class with an empty tag, and executes it. Nothing is
 * returned: the outcome arrives later as an event that the request posts through BusHelper.
 */
package com.telleza.wxjm.manager;

import com.android.volley.Request;
import com.telleza.wxjm.data.config.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class AttentionManager {

	private static AttentionManager instance;
	
	private AttentionManager() {
	}
	
	/**
	 * Created on the first call and reused afterwards.
	 */
	public static AttentionManager getInstance() {
		if (instance == null) {
			instance = new AttentionManager();
		}
		
		return instance;
	}
	
	/**
	 * Recommend sends the id under key "id", while the follow calls below send it as "f_uid". The
	 * shareId is also handed to each request so its success event can name it.
	 */
	public void recommendPoster(String shareId) {
		Map<String, String> params = new HashMap<>();
		params.put("id", shareId);
		PosterRecommendRequest request = new PosterRecommendRequest(this, Request.Method.POST, ApiUrls.circleAddLove, "", params, shareId);
		request.execute();
	}

    public void attentionUser(String shareId) {
        Map<String, String> params = new HashMap<>();
        params.put("f_uid", shareId);
        AttentionUserRequest request = new AttentionUserRequest(this, Request.Method.POST, ApiUrls.userAddFollow, "", params, shareId);
        request.execute();
    }

    public void cancelAttention(String shareId) {
        Map<String, String> params = new HashMap<>();
        params.put("f_uid", shareId);
        CancelAttentionUserRequest request = new CancelAttentionUserRequest(this, Request.Method.POST, ApiUrls.userDelFollow, "", params, shareId);
        request.execute();
    }
}
