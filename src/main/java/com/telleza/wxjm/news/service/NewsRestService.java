package com.telleza.wxjm.news.service;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.telleza.wxjm.common.model.BaseModel;
import com.telleza.wxjm.news.model.NewsCommentModel;
import com.telleza.wxjm.subway.util.JSONUtils;
import com.telleza.wxjm.util.Constant;
import com.telleza.wxjm.util.HttpConnUtil;

import org.json.JSONObject;

/**
 * Blocking calls of the old news service (Constant.IP + "serviceapi/opennews/..."), answered in
 * the errorCode/errorMessage envelope. newsType: "1" text news, "2" video news.
 */
public class NewsRestService {
	private static final String BASE = Constant.IP + "serviceapi/opennews/";

	/** True when the logged-in user has this news among the favourites ("data":{"collected":1}). */
	public static boolean isCollectedNews(String newsId, String newsType) throws Exception {
		String response = HttpConnUtil.getHttpContent(BASE + "iscollect?newsid=" + newsId + "&newstype=" + newsType
				+ "&uid=" + Constant.userId);
		if (TextUtils.isEmpty(response)) {
			return false;
		}
		JSONObject obj = new JSONObject(response);
		return "0".equals(obj.optString("errorCode")) && obj.optJSONObject("data") != null
				&& obj.getJSONObject("data").optInt("collected") == 1;
	}

	public static BaseModel collectNews(String newsId, String newsType) {
		return call(BASE + "collect?newsid=" + newsId + "&newstype=" + newsType + "&uid=" + Constant.userId);
	}

	public static BaseModel deleteCollectedNews(String newsId, String newsType) {
		return call(BASE + "uncollect?newsid=" + newsId + "&newstype=" + newsType + "&uid=" + Constant.userId);
	}

	/** Counts a play/click of the news; runs off the calling (UI) thread, the answer is ignored. */
	public static void clickStat(final String newsType, final String newsId) {
		new Thread() {
			@Override
			public void run() {
				HttpConnUtil.getHttpContent(BASE + "clickstat?newstype=" + newsType + "&newsid=" + newsId);
			}
		}.start();
	}

	/** One page (from 1) of the comments of a news. */
	public static NewsCommentModel getNewsCommentList(String newsId, int newsType, int page) {
		String response = HttpConnUtil.getHttpContent(BASE + "commentlist?newsid=" + newsId + "&newstype=" + newsType
				+ "&page=" + page);
		return TextUtils.isEmpty(response) ? null : JSONUtils.fromJson(response, new TypeToken<NewsCommentModel>() {
		});
	}

	private static BaseModel call(String url) {
		String response = HttpConnUtil.getHttpContent(url);
		return TextUtils.isEmpty(response) ? null : JSONUtils.fromJson(response, new TypeToken<BaseModel>() {
		});
	}
}
