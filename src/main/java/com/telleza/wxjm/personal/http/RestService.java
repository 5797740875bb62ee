package com.telleza.wxjm.personal.http;

import com.google.gson.reflect.TypeToken;
import com.telleza.wxjm.common.model.BaseDataModel;
import com.telleza.wxjm.personal.model.PersonalOrderStatementModel;
import com.telleza.wxjm.subway.util.JSONUtils;
import com.telleza.wxjm.util.Constant;
import com.telleza.wxjm.util.HttpConnUtil;

import java.util.ArrayList;

/**
 * Blocking calls of the personal bill screens (run them off the UI thread).
 */
public class RestService {

	/** Raw JSON of the logged-in user's orders (see OrderModel). */
	public static String getUCenterOrderList() {
		return HttpConnUtil.getHttpContent(Constant.IP + "ucenter/order/list?uid=" + Constant.userId);
	}

	/** Raw JSON of one coach ticket order (data is a CoachorderDetailModel). */
	public static String getBusTicketOrderDetail(String ordersn) {
		return HttpConnUtil.getHttpContent(Constant.IP + "coach/order/detail?ordersn=" + ordersn);
	}

	/** Monthly statements of the logged-in user, newest first; null when the call fails. */
	public static BaseDataModel<ArrayList<PersonalOrderStatementModel>> getStatement() {
		String result = HttpConnUtil.getHttpContent(Constant.IP + "ucenter/order/statement?uid=" + Constant.userId);
		if (result == null || result.isEmpty()) {
			return null;
		}
		return JSONUtils.fromJson(result, new TypeToken<BaseDataModel<ArrayList<PersonalOrderStatementModel>>>() {
		});
	}
}
