/*
 * Fetches the user profile for PersonalFragment, saves it through LoginManager and shows it.
 * Params go out as form parameters and, via ApiParams.buildRequestParams, as headers. Every
 * failure, whether a non-success code, a missing user or a transport error, ends in the generic
 * API error toast.
 */
package com.telleza.wxjm.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.personal.User;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.network.volley.HttpGsonRequest;
import com.telleza.wxjm.network.volley.HttpResult;
import com.telleza.wxjm.ui.EditInfoActivity;

import java.util.Map;

class UserInfoRequest extends HttpGsonRequest<User> {

	final PersonalFragment fragment;
	final Map params;

	UserInfoRequest(final PersonalFragment fragment, final int method,
			final String url, final String body, final Map params) {
		super(method, url, body);
		this.fragment = fragment;
		this.params = params;
	}

	@Override
	public Map<String, String> getHeaders() {
		Map<String, String> map = ApiParams.buildRequestParams(params);
		Logger.logError(map.toString());
		return map;
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}

	@Override
	protected void onResponse(HttpResult<User> response) {
		final ResultCode result = ResultCode.fromCode(fragment.activity,
				response.code);
		if (result == ResultCode.SUCCESS) {
			if (response.data != null) {
				// The user is saved before being shown, so LoginManager holds the same data the
				// screen displays.
				LoginManager.getInstance(fragment.getActivity()).saveUserInfo(response.data);
				fragment.showUser(response.data);
				// A null or empty gender opens EditInfoActivity on top of the fragment once the
				// profile has been shown.
				if(response.data.gender == null
						|| TextUtils.isEmpty(response.data.gender)){
					fragment.startActivity(new Intent(fragment.activity, EditInfoActivity.class));
				}
			} else {
				fragment.showToastResource(R.string.api_error_unknown);
				;
			}
		} else {
			fragment.showToastResource(R.string.api_error_unknown);
		}
	}

	@Override
	protected void onErrorResponse(Exception error) {
		fragment.showToastResource(R.string.api_error_unknown);
	}

}
