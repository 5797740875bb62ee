/*
 * A shop detail page on top of the shared detail fields. Extend holds address, hours, labels,
 * coordinates, price and phone. The shop's photos, its strategy articles and its first comments
 * come as lists of nested types.
 */
package com.telleza.wxjm.data.model.detail;

import com.telleza.wxjm.data.model.comment.Comment;

import java.io.Serializable;
import java.util.List;

/**
 * A shop page: photos, address and hours (extend), related strategies (recom) and first comments.
 */
public class StoreDetail extends BaseDetail {
    public long uid;
    public String tag;
    public String chan_name;
    public Extend extend;
    public List<StoreImage> images;
    public List<StoreStrage> recom;
    public List<Comment> comment;

    /**
     * The shop's practical details. All the values are strings, including the coordinates.
     */
    public static class Extend implements Serializable {
        public String address;
        public String business_hours;
        public List<String> label;
        /**
         * Latitude and longitude arrive as text and must be parsed before they can be used as
         * numbers on a map.
         */
        public String lat;
        public String lon;
        public String price;
        public String tel;
    }

    public static class StoreImage implements Serializable {
        public String image;
    }

    /**
     * A strategy article about the shop.
     */
    public static class StoreStrage implements Serializable {
        /**
         * The article's id is held in cid, not id.
         */
        public long cid;
        public String title;
        public String desc;
        public String image;
        public String tag;
        public long love;
        public String share_url;
        public String merchant_title;
        public String chan_name;
        public String distance;
        /**
         * The strategy's writer, giving only an avatar image and a real name.
         */
        public StrageUser user;
    }

    public static class StrageUser implements Serializable {
        public String image;
        public String realname;
    }
}
