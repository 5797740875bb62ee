/*
 * Praise notice linking a user to the content and comment involved.
 */
package com.telleza.wxjm.data.model.message;

/**
 * 点赞： status 	1：赞 0：取消赞
 */

public class Love {
    public int status;
    public String date;
    public User user;
    public Content content;
    public CommentMsg comment;
}
