/*
 * Stand-in for the old Umeng social SDK (4.x, not served): hands out one social service per
 * descriptor.
 */
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.RequestType;

import java.util.HashMap;
import java.util.Map;

public class UMServiceFactory {
    private static final Map<String, UMSocialService> SERVICES = new HashMap<>();

    public static synchronized UMSocialService getUMSocialService(String descriptor, RequestType type) {
        String key = descriptor + "/" + type;
        UMSocialService service = SERVICES.get(key);
        if (service == null) {
            service = new UMSocialService(descriptor);
            SERVICES.put(key, service);
        }
        return service;
    }
}
