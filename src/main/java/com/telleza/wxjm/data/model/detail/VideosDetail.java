package com.telleza.wxjm.data.model.detail;

import java.io.Serializable;
import java.util.List;

/**
 * A video page: the stream (extend.url) and the related videos.
 */
public class VideosDetail extends BaseDetail {
    public String create_time;
    public int is_follow;
    public Score score;
    public Extend extend;
    public List<Video> video;

    public static class Extend implements Serializable {
        public String url;
    }

    /**
     * A related video.
     */
    public static class Video implements Serializable {
        public long id;
        public String title;
        public String image;
        public long views;
        public String tag;
    }
}
