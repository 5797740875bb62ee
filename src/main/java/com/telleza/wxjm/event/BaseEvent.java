/*
 * Gives each event instance an id from one static atomic counter, so ids start at 1 and keep
 * rising across all threads and subclasses.
 */
package com.telleza.wxjm.event;

import java.util.concurrent.atomic.AtomicInteger;

public class BaseEvent {

    private static AtomicInteger sCurrentId = new AtomicInteger(0);

    private static int nextId() {
        return sCurrentId.incrementAndGet();
    }

    private int _id;

    public BaseEvent() {
        this._id = nextId();
    }

    public int getId() {
        return _id;
    }

}
