package com.telleza.wxjm.live.http;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.telleza.wxjm.news.model.NewsCommentModel;
import com.telleza.wxjm.subway.util.JSONUtils;
import com.telleza.wxjm.util.Constant;
import com.telleza.wxjm.util.HttpConnUtil;

/**
 * Blocking calls of the old live (TV programme) service.
 */
public class LiveRestService {

	/** One page (from 1) of the comments of a focus programme, posted through video/activity/comment. */
	public static NewsCommentModel getLiveFocusCommentList(String programId, int page) {
		String response = HttpConnUtil.getHttpContent(Constant.IP + "video/activity/commentlist?aid=" + programId
				+ "&page=" + page);
		return TextUtils.isEmpty(response) ? null : JSONUtils.fromJson(response, new TypeToken<NewsCommentModel>() {
		});
	}
}
