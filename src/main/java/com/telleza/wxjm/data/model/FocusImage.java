/*
 * Serializable record of one carousel image, with ids, type codes, title, image and link URLs, a
 * share link and whether tourists may comment.
 */
package com.telleza.wxjm.data.model;

import java.io.Serializable;

/**
 * 轮播图实体
 */
public class FocusImage implements Serializable {

    public long cid;
    public int album_id;
    public int firstType;
    public int secondType;
    public String title;
    public int chan_id;
    public String url;
    public String name;
    public int type;
    public String image;
    public String share_url;
    public boolean commentTourist;
    public String contentUrl;
    public long post_id;

    /**
     * Prints only title, cid, url, type, image and contentUrl; other fields don't appear.
     */
    @Override
    public String toString() {
        return "FocusImage{" +
                "title='" + title + '\'' +
                ", cid=" + cid +
                ", url='" + url + '\'' +
                ", type=" + type +
                ", image='" + image + '\'' +
                ", contentUrl='" + contentUrl + '\'' +
                '}';
    }
}
