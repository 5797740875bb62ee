package com.telleza.wxjm.event;

/**
 * 打开图集页面
 *
 */
public class OpenImagesPageEvent {
    /**
     * Marker event with no payload; subscribers react to the type alone.
     */
    public OpenImagesPageEvent() {
    }
}
