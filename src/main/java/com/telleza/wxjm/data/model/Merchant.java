/*
 * Serializable merchant detail: address, coordinates, phone, hours, price, favourite flag,
 * extended info entries and whether tourists may comment.
 */
package com.telleza.wxjm.data.model;

import com.telleza.wxjm.data.model.shop.ShopExtendInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 商家信息
 */
public class Merchant implements Serializable {
    public String address;
    public double lat;
    public double lon;
    public String tel;
    public String business_hours;
    public String price;
    public boolean is_faved;
    public List<ShopExtendInfo> extend;
    private  int cid;
    public boolean comment_tourist;//评论是否能游客发表
}
