/*
 * Holds only an id and a title, with no other fields or behavior.
 */
package com.telleza.wxjm.data.model.group;

public class PlateInfo {
    public int id;
    public String title;
}
