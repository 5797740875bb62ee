package com.telleza.wxjm.data.model.live;

import java.io.Serializable;

/**
 * A TV or radio channel on the live home page, with the programme now on air.
 */
public class Live implements Serializable {
    public int chan_id;
    public String image;
    public String name;
    public String title;
    public String show_time;

    public int getChan_id() {
        return chan_id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getShow_time() {
        return show_time;
    }
}
