/*
 * An on-demand programme shown under the live channels. Both cid and album_id are longs, and
 * video_title is the text shown with the image.
 */
package com.telleza.wxjm.data.model.live;

import java.io.Serializable;

/**
 * An on-demand programme (album) shown under the live channels.
 */
public class ProgramLive implements Serializable {
    public long cid;
    /**
     * This is kept apart from cid and is exposed through its own getter, getAlbum_id.
     */
    public long album_id;
    public String image;
    public String video_title;

    public long getCid() {
        return cid;
    }

    public long getAlbum_id() {
        return album_id;
    }

    public String getImage() {
        return image;
    }

    public String getVideo_title() {
        return video_title;
    }
}
