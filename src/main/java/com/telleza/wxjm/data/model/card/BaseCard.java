/*
 * The common shape of a channel list item. cardType chooses the layout, and type chooses the
 * detail screen. The image card, video card, gallery card, small image, three small images and
 * text-only subclasses add no fields, so each holds the same data as this class.
 */
package com.telleza.wxjm.data.model.card;

import com.telleza.wxjm.data.model.Tag;

import java.io.Serializable;
import java.util.List;

/**
 * One item of a channel list. cardType (JSON card_type) picks the layout, type the detail screen.
 */
public class BaseCard implements Serializable {
    /**
     * Mapped from the JSON key card_type according to the class comment, even though the field
     * name differs.
     */
    protected int cardType;
    protected long id;
    protected String title;
    protected String desc;
    protected int type;
    /**
     * Unlike the protected fields, url, status and android are public and have no getters.
     */
    public String url;
    public int status;
    /**
     * Intent URI opened by app cards (AppConfig.openCardDetail).
     */
    public String android;
    protected String image;
    /**
     * Holds several image URLs, while img_num is a separate count sent with the card and is not
     * computed from this list.
     */
    protected List<String> images;
    protected int img_num;
    protected String src;
    protected long views;
    protected List<Tag> tags;
    protected String share_url;
    protected String duration;

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }

    public String getImage() {
        return image;
    }

    public List<String> getImages() {
        return images;
    }

    public int getImg_num() {
        return img_num;
    }

    public String getSrc() {
        return src;
    }

    public long getViews() {
        return views;
    }

    /**
     * Together with setCardType, setId and setTitle, this is one of four setters. It lets the
     * shown view count be changed on the client after loading.
     */
    public void setViews(long views) {
        this.views = views;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getDuration() {
        return duration;
    }

    @Override
    public String toString() {
        // Prints only the card type, id, title and type, so images, tags and URLs are left out of
        // logs.
        return "BaseCard{" +
                "cardType=" + cardType +
                ", id=" + id +
                ", title='" + title + '\'' +
                ", type=" + type +
                '}';
    }
}
