/*
 * A city circle board, with id, title, icon, cover image, join and post counts, and its owner. The
 * counts arrive as ints, unlike the string counts of CityTopic.
 */
package com.telleza.wxjm.data.model.group;

import java.io.Serializable;

/**
 * A board of the city circle, with its owner.
 */
public class Plate implements Serializable {
    public int id;
    public String title;
    public String icon;
    public String image;
    public int join_num;
    public int post_num;
    /**
     * Unlike the other fields, owner has no getter and is read directly.
     */
    public UserInfo owner;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    public int getJoin_num() {
        return join_num;
    }

    public int getPost_num() {
        return post_num;
    }
}
