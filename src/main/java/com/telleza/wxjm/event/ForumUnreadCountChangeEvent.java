/*
 * Carries the int count given to its constructor in a public, mutable field.
 */
package com.telleza.wxjm.event;

public class ForumUnreadCountChangeEvent {
    public int count;

    public ForumUnreadCountChangeEvent(int count) {
        this.count = count;
    }
}
