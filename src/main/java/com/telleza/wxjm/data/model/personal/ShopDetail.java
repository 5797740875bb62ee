/*
 * Holds one shop entry as plain fields: image, title, tag, type, id, distance text, address and
 * integer price.
 */
package com.telleza.wxjm.data.model.personal;

/**
 * 瘦吧
 * 我的店铺
 */
public class ShopDetail {
    public String image;
    public String merchant_title;
    public String merchant_tag;
    public int type;
    public long cid;
    public String distance;
    public String address;
    public int price;
}
