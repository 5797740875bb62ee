package com.telleza.wxjm.data.model.util;

import java.io.Serializable;

/**
 * A service shortcut (an icon that opens a web page at address).
 */
public class UtilItem implements Serializable {
    public String id;
    public String title;
    public String icon;
    public String address;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getAddress() {
        return address;
    }
}
