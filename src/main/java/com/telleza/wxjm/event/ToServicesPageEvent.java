/*
 * Has no fields; receivers act on the event type alone.
 */
package com.telleza.wxjm.event;

/**
 * 跳转到服务Tab
 */
public class ToServicesPageEvent {

    public ToServicesPageEvent() {
    }

}
