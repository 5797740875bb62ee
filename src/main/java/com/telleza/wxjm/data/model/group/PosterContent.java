/*
 * Holds one poster entry with its author, text, images, topics, praises, comments and awards, plus
 * location strings, counters and state flags. Each list starts empty, so code can iterate it until
 * something assigns null.
 */
package com.telleza.wxjm.data.model.group;

import com.telleza.wxjm.data.model.comment.Comment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PosterContent implements Serializable {
    public int id;
    public int create_uid;
    /**
     * True by default, as in PostDetail.
     */
    public boolean ops = true;
    public int type;
    public UserLevel user;
    public String create_time;
    public String content;
    public String button;
    public String reason;

    public long cid;

    public int reject;
    public List<MultipleImage> image = new ArrayList<>();
    public List<Topic> topic = new ArrayList<>();
    public long like;
    public String url;
    public List<PraiseUser> praise = new ArrayList<>();
    public List<Comment> comment = new ArrayList<>();
    /**
     * Awards received for this entry, each an Award with a coin amount and a user.
     */
    public List<Award> tip = new ArrayList<>();
    public String content_url;
    public String lat;
    public String lon;
    public String address;
    public long comment_num;
    public boolean follow;
    public boolean is_tip;
    public String share_url;

    public int plate_id;

}
