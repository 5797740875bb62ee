/*
 * Stand-in for the Umeng push SDK's message handler (the SDK cannot run here). Subclasses
 * override dealWithCustomMessage; the base does nothing with a message.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void dealWithCustomMessage(Context context, UMessage message) {
    }
}
