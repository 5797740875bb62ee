/*
 * Holds one entry of a topic list as public fields with getters. Nothing here checks or converts
 * the values, so each getter returns exactly what was assigned: null for unset references and zero
 * for unset numbers.
 */
package com.telleza.wxjm.data.model.personal;

import com.telleza.wxjm.data.model.Tag;

import java.util.List;

/**
 * 专题列表
 */
public class Article {
    public long id;
    public String title;
    public int cate;
    public String url;
    public String desc;
    public long views;
    public List<String> image;
    public String album_id;
    public int type;
    /**
     * The publication time is kept as unparsed text, so any date handling is left to the caller.
     */
    public String pub_time;
    public List<Tag> tags;
    public String share_url;

    public String getUrl() {
        return url;
    }

    public String getAlbum_id() {
        return album_id;
    }

    public long getId() {
        return id;
    }

    public String getShare_url() {
        return share_url;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public List<String> getImage() {
        return image;
    }

    public long getViews() {
        return views;
    }

    public int getCate() {
        return cate;
    }

    public int getType() {
        return type;
    }

    public String getPub_time() {
        return pub_time;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }
}
