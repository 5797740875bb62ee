/*
 * Carries no data; receivers react to the event type alone.
 */
package com.telleza.wxjm.event;

public class AppCollectChangeEvent {
    public AppCollectChangeEvent() {}

}
