/*
 * Holds one forum thread as plain public fields: header data, reply and view counts, favourite and
 * recommend flags, and the message both as a raw string and as typed parts.
 */
package com.telleza.wxjm.data.model.forum;

import java.util.List;

public class ThreadContent {
    public String subject;
    public String author;
    public String authorid;
    public String avatar;
    public String fid;
    public String tid;
    public String dateline;

    public List<ThreadMessage> messageformat;

    public static final String MASSAGE_TEXT_TYPE = "text";
    public static final String MASSAGE_IMAGE_TYPE = "image";

    public long replies;
    public long views;
    public 	boolean isfav;

    public boolean isrecommend;
    public long recommendAdd;

    public String message;

    public List<RecommendInfo> recommendlist;

    /**
     * ThreadMessage is a non-static inner class, so it can only be created with an enclosing
     * ThreadContent instance; width and height default to 0.
     */
    public class ThreadMessage {
        public String type;
        public String content;

        public int width;
        public int height;
    }
}
