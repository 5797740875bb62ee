/*
 * One follower entry with profile fields and an int follow state in both.
 */
package com.telleza.wxjm.data.model.message;

public class MyFans {

    public int id;
    public String date;
    public int both;      //关注状态: 1: 已关注 0: 未关注
    public String gender;
    public String image;
    public String level;
    public String name;
}
