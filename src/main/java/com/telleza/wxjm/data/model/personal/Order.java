/*
 * Holds one order entry: a name, a count and a link.
 */
package com.telleza.wxjm.data.model.personal;

/**
 * 我的订单
 */
public class Order {
    public String name;
    public long count;
    public String url;
}
