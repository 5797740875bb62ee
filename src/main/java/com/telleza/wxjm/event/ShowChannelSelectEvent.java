/*
 * Carries the current channel id and, by extending BaseEvent, also gets a unique increasing event
 * id when built.
 */
package com.telleza.wxjm.event;

public class ShowChannelSelectEvent extends BaseEvent {

    private int currentChannelId;

    public ShowChannelSelectEvent(int currentChannelId) {
        super();
        this.currentChannelId = currentChannelId;
    }

    public int getCurrentChannelId() {
        return this.currentChannelId;
    }

}
