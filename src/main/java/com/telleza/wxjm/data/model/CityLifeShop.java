/*
 * Serializable record of one local-life shop entry, with its images, titles, tag, distance text,
 * like count and share link as public fields.
 */
package com.telleza.wxjm.data.model;

import java.io.Serializable;

public class CityLifeShop implements Serializable {

    public long id;
    public String image;
    public String name_image;
    public String title;
    public String merchant_title;
    public String nickname;
    public String desc;
    public String tag;
    public String distance;
    public String chan_name;
    public long love;
    public String share_url;
    public int create_uid;

}
