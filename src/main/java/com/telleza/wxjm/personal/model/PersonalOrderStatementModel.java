package com.telleza.wxjm.personal.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Statement of one month: {"month":"2015-06","list":[{"name":"客运购票","money":45.5}, ...]}.
 */
public class PersonalOrderStatementModel {
	private String month;
	private List<Item> list;

	public String getMonth() {
		return month;
	}

	public List<Item> getList() {
		return list == null ? new ArrayList<Item>() : list;
	}

	/** Sum of the items' money. */
	public float getTotal() {
		float total = 0;
		for (Item item : getList()) {
			total += item.money;
		}
		return total;
	}

	/** Money spent on one kind of order in the month. */
	public static class Item {
		public String name;
		public float money;
	}
}
