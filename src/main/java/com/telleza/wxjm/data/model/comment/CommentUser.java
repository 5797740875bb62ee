/*
 * Serializable commenter profile. Comment.getText reads its name to label both the author and the
 * replied-to person.
 */
package com.telleza.wxjm.data.model.comment;

import java.io.Serializable;

/**
 * 评论人对象
 */
public class CommentUser implements Serializable {

    public int id;
    public String name;
    public String salt;
    public String pwd;
    public String nickname;
    public String image;
    public String intro;
    public String stat;
    public String gender;

    public String phone;
    public String score;
    public String comment_num;
    public String create_time;

}
