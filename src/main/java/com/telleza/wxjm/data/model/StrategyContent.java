/*
 * One shop entry of a strategy list, exposed through getters for the list views. Distance and
 * price are kept as the strings received rather than as numbers, so they are shown without any
 * formatting here.
 */
package com.telleza.wxjm.data.model;

import java.io.Serializable;

/**
 * One shop in a strategy list.
 */
public class StrategyContent implements Serializable {
    /**
     * Unlike most ids in this package, this one is a long.
     */
    public long id;
    public String title;
    public String image;
    public String address;
    public String distance;
    public String price;
    public String tag;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getPrice() {
        return price;
    }

    public String getTag() {
        return tag;
    }
}
