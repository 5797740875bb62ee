/*
 * A lazily created single instance that sends favorite and unfavorite calls for topics and
 * sections. Each method builds a one-entry map and hands it to its own request class, together
 * with empty request data and the caller's callback, then executes the request. The map is what
 * gets signed and posted.
 */
package com.telleza.wxjm.manager;

import com.telleza.wxjm.data.config.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class FavoriteManager {
    private static FavoriteManager instance;

    public static FavoriteManager getInstance() {
        if (instance == null) {
            instance = new FavoriteManager();
        }
        return instance;
    }

    public void favoriteTopic(int topicId, FavoriteResultCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // Topics are keyed topic_id; the section calls below use sid instead.
        params.put("topic_id", String.valueOf(topicId));

        FavoriteTopicRequest request = new FavoriteTopicRequest(this, 1,
                ApiUrls.topicFavorite, "", params, callback);
        request.execute();
    }

    public void unfavoriteTopic(int topicId, FavoriteResultCallback callback){
        Map<String, String> params = new HashMap<String, String>();
        params.put("topic_id", String.valueOf(topicId));

        UnfavoriteTopicRequest request = new UnfavoriteTopicRequest(this, 1,
                ApiUrls.topicUnfavorite, "", params, callback);
        request.execute();
    }

    public void favoriteSection(int sectionId, FavoriteResultCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("sid", String.valueOf(sectionId));

        AppCollectRequest request = new AppCollectRequest(this, 1,
                ApiUrls.sectionFavorite, "", params, callback);
        request.execute();
    }

    public void unfavoriteSection(int topicId, FavoriteResultCallback callback){
        Map<String, String> params = new HashMap<String, String>();
        // The argument named topicId is sent as the section id under sid.
        params.put("sid", String.valueOf(topicId));

        AppCollectChangeRequest request = new AppCollectChangeRequest(this, 1,
                ApiUrls.sectionUnfavorite, "", params, callback);
        request.execute();
    }
}
