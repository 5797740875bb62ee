/*
 * Serializable user profile: id, phone, nickname, creation and sign times, comment count, gender,
 * avatar image, intro, session id and a third-party flag. All fields except isThird are strings,
 * including commentNum.
 */
package com.telleza.wxjm.data.model;

import java.io.Serializable;

/**
 * 用户对象
 */
public class User implements Serializable{

    public String id;
    public String phone;
    public String nickname;
    public String createTime;
    public String signTime;
    public String commentNum;
    public String gender;
    public String image;
    public String intro;
    public String sessionid;
    public boolean isThird;


    /**
     * Lists every field except isThird, including phone and sessionid.
     */
    @Override
    public String toString() {
        return "User{" +
                "id='" + id + '\'' +
                ", phone='" + phone + '\'' +
                ", nickname='" + nickname + '\'' +
                ", createTime='" + createTime + '\'' +
                ", signTime='" + signTime + '\'' +
                ", commentNum='" + commentNum + '\'' +
                ", gender='" + gender + '\'' +
                ", image='" + image + '\'' +
                ", intro='" + intro + '\'' +
                ", sessionid='" + sessionid + '\'' +
                '}';
    }
}
