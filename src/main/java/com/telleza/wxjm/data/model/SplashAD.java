/*
 * Splash-screen advertisement record with ids, titles, start and end times as strings, link and
 * image, order, view count and app fields.
 */
package com.telleza.wxjm.data.model;

public class SplashAD {

    public int id;
    public String name;
    public String title;
    public int type;
    public String create_uid;
    public String start_time;
    public String end_time;
    public String url;
    public String image;
    public String desc;
    public int order;
    public int views;
    public int keep;
    public int stat;
    public String app_android;

    public String app_name;

    public int content_type;


}
