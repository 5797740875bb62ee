/*
 * Holds a user profile as public fields with no methods, covering identity, contact details,
 * counts and two boolean flags, so callers read and write the fields directly.
 */
package com.telleza.wxjm.data.model.personal;

/**
 * 用户
 */
public class User {
    public int id;
    public String nickname;
    public String gender;
    public String level;
    public String phone;
    public String sign;
    public String image;
    public long fens;
    public boolean follow;
    public long Focus;
    public long score;
    public long cost;
    public String scorelevel;
    public int tips;
    public boolean isagin;

}
