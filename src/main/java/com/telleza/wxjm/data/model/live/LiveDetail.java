package com.telleza.wxjm.data.model.live;

import java.io.Serializable;

/**
 * A live channel's stream: title, cover and the URL that gets played.
 */
public class LiveDetail implements Serializable {
    public String title;
    public String image;
    public String url;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "LiveDetail{title='" + title + "', url='" + url + "'}";
    }
}
