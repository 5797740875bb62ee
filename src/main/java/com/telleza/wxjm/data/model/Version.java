/*
 * Describes an available app version: its version string, whether the update is forced, a message
 * and a URL.
 */
package com.telleza.wxjm.data.model;

/**
 * 新版本实体
 */

public class Version {
    public String version;
    public boolean force;
    public String msg;
    public String url;

    @Override
    public String toString() {
        return "Version{" +
                "version='" + version + '\'' +
                ", force=" + force +
                ", msg='" + msg + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
