/*
 * Runs when locating takes too long. It sets the owner's locateState to 16, stops locating, and
 * then posts a LocateEvent with CODE_LOCATE_TIMEOUT, in that order.
 */
package com.telleza.wxjm.manager;

import com.telleza.wxjm.event.LocateEvent;

class LocateTimeoutTask implements Runnable {
    final LocationManager owner;

    LocateTimeoutTask(LocationManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.locateState = 16;
        owner.stopLocate();
        BusHelper.postEvent(new LocateEvent(LocateEvent.CODE_LOCATE_TIMEOUT));
    }
}
