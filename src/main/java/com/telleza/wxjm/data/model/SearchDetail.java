/*
 * One search result with id, type, title, description, share link, view count, image, source and
 * creation time. Fields are public and also read through getters named after the underscored
 * fields, such as getShare_url; there are no setters, so values are set on the fields directly.
 */
package com.telleza.wxjm.data.model;

/**
 * 搜索详情
 */
public class SearchDetail {


    public String id;
    public String type;
    public String title;
    public String desc;
    public String share_url;
    public long views;
    public String image;
    public String src;
    public String create_time;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getShare_url() {
        return share_url;
    }

    public long getViews() {
        return views;
    }

    public String getImage() {
        return image;
    }

    public String getSrc() {
        return src;
    }

    public String getCreate_time() {
        return create_time;
    }
}
