package com.telleza.wxjm.data.model.share;

/**
 * 用户列表
 */
public class ShareHomeItem$User {
    //消息id
    public String id;
    //姓名
    public String name;
    //昵称
    public String nickname;
    //图片
    public String image;
    //个性签名
    public String intro;
    //性别
    public String gender;
    //讨论数
    public String commentNum;
    //加入时间
    public String createTime;
    //电话
    public String phone;
}
