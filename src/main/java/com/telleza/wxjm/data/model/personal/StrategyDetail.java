/*
 * Holds a guide's detail together with its linked merchant's summary and its author's avatar and
 * nickname. All of it is public fields with no behaviour.
 */
package com.telleza.wxjm.data.model.personal;

/**
 * 攻略详情
 */
public class StrategyDetail {

    public long cid;
    public String image;
    public String merchant_address;
    public String title;
    public int type;
    public long merchant_cid;
    public String merchant_title;
    public String distance;
    public String tag;
    public int merchant_type;
    public String desc;
    public String share_url;
    public String user_image;
    public String nickname;
    public long love;
}
