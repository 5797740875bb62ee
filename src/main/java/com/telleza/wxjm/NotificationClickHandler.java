/*
 * Receives notification clicks with a custom action from the Umeng push SDK and posts a
 * NotificationClickTask to the main looper, which parses the message and opens a screen.
 */
package com.telleza.wxjm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

class NotificationClickHandler extends UmengNotificationClickHandler {
    final MyApplication app;

    NotificationClickHandler(MyApplication app) {
        this.app = app;
    }

    @Override
    public void dealWithCustomAction(final Context context, final UMessage uMessage) {
        Handler handler = new Handler(Looper.getMainLooper());

        handler.post(new NotificationClickTask(this, uMessage, context));
    }
}
