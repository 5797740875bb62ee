package com.telleza.wxjm.data.config;

/**
 * Content categories whose channels the server lists.
 */
public enum ContentType {
    News(2);

    public final int value;

    ContentType(int value) {
        this.value = value;
    }
}
