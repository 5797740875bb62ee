package com.telleza.wxjm.data.model;

import java.io.Serializable;

/**
 * A city-life channel or area: type is the shop list type, types the strategy list type,
 * m_name and s_name their tab names.
 */
public class LifeChannel implements Serializable {
    public int id;
    public String name;
    public String image;
    public int type;
    public int types;
    public String m_name;
    public String s_name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
