package com.telleza.wxjm.util;

import android.app.Activity;

import com.telleza.wxjm.data.config.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings and session values shared by the older screens (news, live, personInfo, personal).
 */
public class Constant {
	/** Base address of the old service paths, e.g. IP + "cabletv/main/orderDetail". */
	public static final String IP = ApiUrls.HOST + "/";
	/** The old "?method=Name&..." service. */
	public static final String URL = ApiUrls.HOST + "/service";
	public static String appVersion = "1.0";

	/** Logged-in user; 0 means nobody is logged in. */
	public static int userId = 0;
	public static String userName = "";
	/** Unread count of the mailbox, as last reported by the server. */
	public static String unReadNum = "0";
	/** True until the personal bill tip has been shown once. */
	public static boolean needNPersonalBillTip = true;

	public static float density = 1.0f;
	public static String IMAGE_CACHE_DIR = "/sdcard/wxjm/cache";

	/** CSS class suffixes for news text, from smallest (0) to largest (4). */
	public static final String[] FONT_SIZE = { "12", "14", "16", "18", "20" };
	public static int NEWS_CONTENT_FONT_SIZE = 2;
	public static int NEWS_LIST_SORT_ORDER = 0;

	public static List<Activity> activityList = new ArrayList<Activity>();
	public static List<Activity> activityList01 = new ArrayList<Activity>();

	/** Outcome of a network call in the older screens. */
	public enum NetworkFeedback {
		SUCCESS("成功"), NETWORK_FAILED("网络连接异常，请检查网络"), DATA_ERROR("数据错误，请稍后重试"),
		NO_DATA("暂无数据"), NO_MORE_DATA("没有更多数据了");

		private final String value;

		NetworkFeedback(String value) {
			this.value = value;
		}

		/** The message shown to the user for this outcome. */
		public String getValue() {
			return value;
		}
	}
}
