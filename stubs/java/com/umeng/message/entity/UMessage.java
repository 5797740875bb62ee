/*
 * Stand-in for the Umeng push SDK's message entity (the SDK cannot run here): the fields the app
 * reads from a push message.
 */
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    public String title;
    public String custom;
    public Map<String, String> extra = new HashMap<>();
}
