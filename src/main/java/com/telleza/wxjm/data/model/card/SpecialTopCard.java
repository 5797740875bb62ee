/*
 * A BaseCard subtype for a topic card that adds a publish time string and a thumbnail. It
 * overrides the views getter and setter to use its own private field.
 */
package com.telleza.wxjm.data.model.card;

import java.io.Serializable;

/**
 * 专题
 */

public class SpecialTopCard extends BaseCard implements Serializable {

    /**
     * The overriding getViews and setViews read and write this field, not whatever BaseCard keeps.
     */
    private long views;

    private String pubTime;
    private String thumb;

    @Override
    public long getViews() {
        return views;
    }

    @Override
    public void setViews(long views) {
        this.views = views;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
