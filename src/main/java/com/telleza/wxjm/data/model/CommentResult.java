/*
 * Plain holder for a comment reply: posted content and a message.
 */
package com.telleza.wxjm.data.model;

/**
 * 评论实体
 */
public class CommentResult {
    public String content;
    public String msg;
}
