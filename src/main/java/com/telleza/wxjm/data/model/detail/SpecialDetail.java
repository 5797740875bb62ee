package com.telleza.wxjm.data.model.detail;

import com.telleza.wxjm.data.model.Tag;

import java.io.Serializable;
import java.util.List;

/**
 * A special (a collection of articles). is_follow is 1 when the reader follows the author.
 */
public class SpecialDetail extends BaseDetail {
    public String create_time;
    public int is_follow;
    public Score score;
    public List<News> news;

    /**
     * One article of the special; type is the content type as text ("1" special, "3" images...).
     */
    public static class News implements Serializable {
        public String id;
        public String type;
        public String title;
        public String desc;
        public String image;
        public String src;
        public String share_url;
        public long views;
        public List<Tag> tags;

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

        public String getImage() {
            return image;
        }

        public String getSrc() {
            return src;
        }

        public long getViews() {
            return views;
        }

        public List<Tag> getTags() {
            return tags;
        }
    }
}
