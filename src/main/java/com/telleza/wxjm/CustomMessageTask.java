/*
 * Runnable posted to the main looper by PushMessageHandler for each custom push message; it only
 * logs the message's custom payload and title.
 */
package com.telleza.wxjm;

import com.telleza.wxjm.log.Logger;
import com.umeng.message.entity.UMessage;

class CustomMessageTask implements Runnable {
    final PushMessageHandler handler;
    final UMessage message;

    CustomMessageTask(PushMessageHandler handler, UMessage message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        Logger.logError("PetApplication", "dealWithCustomAction:" + message.custom+" "+message.title);
    }
}
