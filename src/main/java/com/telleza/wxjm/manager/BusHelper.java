/*
 * Static front over the default EventBus; the isRegistered checks turn repeated register or
 * unregister calls for one subscriber into no-ops.
 */
package com.telleza.wxjm.manager;

import de.greenrobot.event.EventBus;

public class BusHelper {
    private final static EventBus bus = EventBus.getDefault();
    public static void postEvent(Object event){
        bus.post(event);
    }

    public static void register(Object subscriber){
        if(!bus.isRegistered(subscriber)){
            bus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber){
        if(bus.isRegistered(subscriber)){
            bus.unregister(subscriber);
        }
    }
}
