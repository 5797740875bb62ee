/*
 * Holds a long count and a list of MyFollwow entries; data starts null.
 */
package com.telleza.wxjm.data.model.message;

import java.util.List;

public class MyFollwoContent {
    public long count;
    public List<MyFollwow> data;
}
