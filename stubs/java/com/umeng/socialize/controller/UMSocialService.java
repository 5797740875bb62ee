/*
 * Stand-in for the old Umeng social SDK (4.x, not served): a social service that only holds its
 * configuration.
 */
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SocializeConfig;

public class UMSocialService {
    private final String descriptor;
    private final SocializeConfig config = new SocializeConfig();

    UMSocialService(String descriptor) {
        this.descriptor = descriptor;
    }

    public SocializeConfig getConfig() {
        return config;
    }

    @Override
    public String toString() {
        return "UMSocialService{" + descriptor + "}";
    }
}
