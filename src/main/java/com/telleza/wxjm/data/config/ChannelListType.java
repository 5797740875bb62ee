package com.telleza.wxjm.data.config;

/**
 * Kinds of content a push notice or a card opens, by the type number the server sends.
 */
public enum ChannelListType {
    OTHERS(0),
    SPECIAL_NEW(1),
    NEWS(2),
    IMAGES(3),
    VIDEOS(4),
    LIVES(9);

    public final int value;

    ChannelListType(int value) {
        this.value = value;
    }
}
