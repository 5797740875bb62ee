package com.telleza.wxjm.data.model.detail;

import java.io.Serializable;
import java.util.List;

/**
 * A photo gallery: its pages (extend), recommended galleries, and who rewarded or picked up coins.
 * The misspelled names (socre) are the server's own.
 */
public class ImagesDetail extends BaseDetail {
    public int is_reward;
    public Score score;
    public List<ImageExtend> extend;
    public List<Recom> recom;
    public List<RewardSocre> reward_socre;
    public List<UserSocre> user_socre;

    /**
     * One page of the gallery.
     */
    public static class ImageExtend implements Serializable {
        public String image;
        public String desc;
    }

    /**
     * A recommended gallery shown after the last page.
     */
    public static class Recom implements Serializable {
        public String id;
        public String title;
        public String image;
    }

    /**
     * A user who rewarded the gallery.
     */
    public static class RewardSocre implements Serializable {
        public String id;
        public String image;
    }

    /**
     * A user who picked up coins on the gallery.
     */
    public static class UserSocre implements Serializable {
        public String id;
        public String image;
    }
}
