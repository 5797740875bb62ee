/*
 * Holds one order of the bill: order number, title, amount and time. All are kept as strings and
 * have getters only.
 */
package com.telleza.wxjm.personal.model;

/**
 * One order of a month in the bill.
 */
public class PersonalOrderDetailModel {
	private String ordersn;
	private String ordertitle;
	private String orderamount;
	private String dateline;

	public String getOrdersn() {
		return ordersn;
	}

	public String getOrdertitle() {
		return ordertitle;
	}

	public String getOrderamount() {
		return orderamount;
	}

	public String getDateline() {
		return dateline;
	}
}
