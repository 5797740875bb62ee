/*
 * Adds shop extras and a distance string to BaseDetail's fields, and is Serializable along with
 * its extend object.
 */
package com.telleza.wxjm.data.model.shop;

import com.telleza.wxjm.data.model.detail.BaseDetail;

import java.io.Serializable;

/**
 * 店铺
 */
public class ShopInfo extends BaseDetail implements Serializable{
    //店铺extend
    public ShopExtendInfo extend;
    public String distance;
}
