package com.telleza.wxjm.data.model.forum;

/**
 * A user who recommended a forum thread.
 */
public class RecommendInfo {
    public String uid;
    public String username;
    public String avatar;
}
