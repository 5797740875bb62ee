/*
 * Data-free event; the type itself is the whole message.
 */
package com.telleza.wxjm.event;

/**
 * 滚动到顶部
 *
 */
public class ScrollTopEvent {

    public ScrollTopEvent() {
    }

}
