package com.telleza.wxjm.data.model.forum;

/**
 * 创建用户的头像映射 (named like its ShareHomeItem$ siblings)
 */
public class ShareDetail$UserImage {
    //用户id
    public String id;
    //昵称
    public String nickname;
    //头像
    public String image;
}
