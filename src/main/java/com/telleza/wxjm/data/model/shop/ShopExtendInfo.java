/*
 * Holds a shop's extra details: hours, price text, phone, address and coordinates. It is
 * Serializable, like its holder ShopInfo.
 */
package com.telleza.wxjm.data.model.shop;

import java.io.Serializable;

/**
 * 店铺扩展信息
 */
public class ShopExtendInfo implements Serializable {

    /**
     * businessHours : 周一至周日÷上午8:30~晚9：00
     * price : 人均：￥ 50
     * lon : 113.989
     * lat : 38.005
     */

    public String businessHours;
    public String price;
    public String tel;
    public String address;
    /**
     * Coordinates are plain doubles, so unset values read as 0.0 rather than null.
     */
    public double lon;
    public double lat;

    @Override
    public String toString() {
        // Prints every field for debugging. Null strings appear as null inside the quotes.
        return "ShopExtendInfo{" +
                "businessHours='" + businessHours + '\'' +
                ", price='" + price + '\'' +
                ", tel='" + tel + '\'' +
                ", address='" + address + '\'' +
                ", lon=" + lon +
                ", lat=" + lat +
                '}';
    }
}
