package com.telleza.wxjm.data.model;

import java.io.Serializable;

/**
 * A coloured label shown on cards and articles; colours are "#rrggbb" strings.
 */
public class Tag implements Serializable {
    public String name;
    public String border_color;
    public String font_color;

    public String getName() {
        return name;
    }

    public String getBorder_color() {
        return border_color;
    }

    public String getFont_color() {
        return font_color;
    }
}
