/*
 * Receives custom push messages from the Umeng SDK and posts a CustomMessageTask to the main
 * looper for each one.
 */
package com.telleza.wxjm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

class PushMessageHandler extends UmengMessageHandler {
    final MyApplication app;

    PushMessageHandler(MyApplication app) {
        this.app = app;
    }

    @Override
    public void dealWithCustomMessage(Context context, final UMessage uMessage) {
        // A new main-looper handler per message, so the task runs on the UI thread whatever thread
        // the SDK calls from.
        Handler handler = new Handler(Looper.getMainLooper());

        handler.post(new CustomMessageTask(this, uMessage));
    }
}
