/*
 * Event with a single public count, set after construction because the constructor takes no
 * arguments.
 */
package com.telleza.wxjm.event;

public class AttentionEvent {
    public AttentionEvent() {
    }
    //关注数
    public int count;
}
