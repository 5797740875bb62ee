/*
 * Comment notice adding a user, a comment and content; its status is text.
 */
package com.telleza.wxjm.data.model.message;

public class CommentMessage extends BaseMessage{
    public User user;
    public CommentMsg comment;
    public Content content;
    public String status;
}
