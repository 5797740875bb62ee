/*
 * Carries the channel id fixed at construction. Unlike ShowChannelSelectEvent, it does not extend
 * BaseEvent, so it has no event id.
 */
package com.telleza.wxjm.event;

public class HideChannelSelectEvent {

    private int currentChannelId;

    public HideChannelSelectEvent(int currentChannelId) {
        this.currentChannelId = currentChannelId;
    }

    public int getCurrentChannelId() {
        return this.currentChannelId;
    }

}
