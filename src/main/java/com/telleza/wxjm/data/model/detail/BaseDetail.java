package com.telleza.wxjm.data.model.detail;

import java.io.Serializable;

/**
 * Fields shared by every content detail page (news, images, video, special, store, live).
 * is_faved and comment_tourist are 0/1 flags.
 */
public class BaseDetail implements Serializable {
    public long id;
    public String title;
    public String desc;
    public String image;
    public String share_url;
    public int comments;
    public int create_uid;
    public int is_faved;
    public int comment_tourist;
    public User user;

    /**
     * The author of the content.
     */
    public static class User implements Serializable {
        public String id;
        public String image;
        public String nickname;
        public String gender;
        public String level;
        public String front_uid;
    }

    /**
     * Coins the reader can claim on the page: status 2 means they can still be claimed.
     */
    public static class Score implements Serializable {
        public int id;
        public String img;
        public int status;
        public int score;
        public int give_score;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{id=" + id + ", title='" + title + "', comments=" + comments + "}";
    }
}
