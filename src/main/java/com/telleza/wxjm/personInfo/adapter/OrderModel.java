package com.telleza.wxjm.personInfo.adapter;

import com.telleza.wxjm.common.model.BaseDataModel;

import java.util.List;

/**
 * The user's order list: {"errorCode":"0","errorMessage":"","data":[{appid, ordersn, state,
 * ordertitle, dateline, orderamount}, ...]}.
 */
public class OrderModel extends BaseDataModel<List<OrderModel.UserInfo>> {

	/** One order. appid 1 is a coach ticket, 2 a cable TV payment; state 0 unpaid, 1/2 paid, 3 ticket taken. */
	public static class UserInfo {
		public int appid;
		public String ordersn;
		public int state;
		public String ordertitle;
		public String dateline;
		public String orderamount;
	}
}
