/*
 * Represents one post with its author, text, images, plate, topics, praises, comments, location
 * strings, counters and share link. Every list starts empty instead of null.
 */
package com.telleza.wxjm.data.model.group;

import com.telleza.wxjm.data.model.comment.Comment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PostDetail implements Serializable{
    public int id;
    public int create_uid;
    /**
     * Defaults to true, so a new instance has it set unless something assigns false.
     */
    public boolean ops = true;
    public UserLevel user;
    public String create_time;
    public String content;
    public List<MultipleImage> image = new ArrayList<>();
    public Plate plate;
    public List<CityTopic> topic = new ArrayList<>();
    public List<PraiseUser> praise = new ArrayList<>();
    public List<Comment> comment = new ArrayList<>();
    public String lat;
    public String lon;
    public String address;
    public boolean is_like;
    public long comment_num;
    public long like;
    public String share_url;

    public int plate_id;


    /**
     * Starts false and is separate from is_like and the like counter.
     */
    public boolean isLiking = false;
}
