/*
 * One followed user with a long id, profile strings and the both state.
 */
package com.telleza.wxjm.data.model.message;

public class MyFollwow {
    public long id;
    public String name;
    public String gender;
    public String image;
    public String level;
    public int both;      //关注状态: 1: 已关注 0: 未关注
}
