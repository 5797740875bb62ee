package com.telleza.wxjm.personal.model;

/**
 * Money spent in one month, e.g. month "2015-06", money "120.00".
 */
public class PersonalPerMonthMoneyModel {
	private String month;
	private String money;

	public String getMonth() {
		return month;
	}

	public String getMoney() {
		return money;
	}
}
