/*
 * Main-thread runnable that reads id, type, title and url from a clicked notification's extras and
 * opens the matching screen. It calls toOurApp when the app already has activities, and otherwise
 * launches MainActivity.
 */
package com.telleza.wxjm;

import android.content.Context;

import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.ui.MainActivity;
import com.umeng.message.entity.UMessage;

import java.util.Map;

class NotificationClickTask implements Runnable {
    final NotificationClickHandler handler;
    final UMessage message;
    final Context context;

    NotificationClickTask(NotificationClickHandler handler, UMessage message, Context context) {
        this.handler = handler;
        this.message = message;
        this.context = context;
    }

    @Override
    public void run() {
        Logger.logError("PetApplication", "dealWithCustomAction:" + message.custom + " " + message.title);
        Map<String,String> extra = message.extra;
        try {
            // A missing or non-numeric id or type throws here; the catch below logs the error and
            // no screen opens.
            long id = Long.valueOf(extra.get("id"));
            int type = Integer.valueOf(extra.get("type"));
            String title = extra.get("title");
            String url = extra.get("url");
            // With any activity registered, open the target directly; otherwise start MainActivity
            // with the same fields.
            if (handler.app.mActivities.size() >= 1) {
                MyApplication.toOurApp(context, type, title, url,id);
            } else {
                MainActivity.launch(context, id, type, url, title);
            }

        } catch (Exception e) {
            Logger.logError(e);
        }
    }
}
