/*
 * A recommended post on the circle home page, holding its text, one image and its author as a
 * UserInfo.
 */
package com.telleza.wxjm.data.model.group;

import java.io.Serializable;

/**
 * A recommended post on the circle home page.
 */
public class PosterRecommend implements Serializable {
    public int id;
    public String content;
    public String image;
    public UserInfo user;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public UserInfo getUser() {
        return user;
    }
}
