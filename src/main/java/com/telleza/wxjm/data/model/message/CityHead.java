package com.telleza.wxjm.data.model.message;

public class CityHead {
    public String id;
    public String title;
    public String image;
    public String create_time;
    public String date;
    public String desc;
    public int type;
//    id 推送记录id
//    title 标题
//    image 图片地址
//    create_time 创建时间
//    date 时间格式化
//    type  类型 1：为google 2：话题3：抽奖
    public String share_url;
}
