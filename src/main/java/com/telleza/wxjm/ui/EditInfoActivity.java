/*
 * Edits the signed-in user's nickname and gender. The form is filled from LoginManager's user
 * info, nickname changes can send a check request through updateNickname, and saveProfile posts
 * uid, newNickname and gender to ApiUrls.userUpdateV1. The listeners on the input field, radio
 * group and save button drive these calls.
 */
package com.telleza.wxjm.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.network.volley.SimpleHttpRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑用户信息
 */
public class EditInfoActivity extends BaseActivity {

	/**
	 * The gender code is "m" for male, and any other value selects the female button. newNickname
	 * is the value that saveProfile sends.
	 */
	String gender = "m", newNickname;
	EditText nicknameInput;
	TextView saveButton;
	RadioGroup genderGroup;
	private String currentNickname;
	private SimpleHttpRequest pendingRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_info);

		nicknameInput = (EditText) findViewById(R.id.input_nick_name);
		genderGroup = (RadioGroup) findViewById(R.id.rg_gender);
		saveButton = (TextView) findViewById(R.id.button_save_info);

		initViews();
	}

	private void initViews() {

		if (LoginManager.getInstance(this).getUserInfo() != null) {
			currentNickname = LoginManager.getInstance(this).getUserInfo().nickname;

			nicknameInput.setText(currentNickname);
			// Places the cursor at the end of the prefilled nickname.
			nicknameInput.setSelection(currentNickname.length());
			gender = LoginManager.getInstance(this).getUserInfo().gender;
		}

		setTitleLeftIcon(R.drawable.ic_back);
		setTitleMiddleText("编辑资料");

		setTitleDivider(R.color.color_eb);
		saveButton.setText(R.string.button_save);

		saveButton.setOnClickListener(new EditInfoSaveClickListener(
				this)); // save

		nicknameInput.addTextChangedListener(new NicknameWatcher(this));

		// Any gender other than "m" checks the female button.
		if (gender.equals("m")) {
			genderGroup.check(R.id.rb_gender_male);
		} else {
			genderGroup.check(R.id.rb_gender_female);
		}

		genderGroup.setOnCheckedChangeListener(new GenderCheckedListener(
				this));

		nicknameInput.setOnFocusChangeListener(new EditInfoFocusListener(
				this));

		if (currentNickname != null) {
			nicknameInput.setSelection(currentNickname.length());
		}
	}

	final void updateNickname(String nickname) {
		// Keeps at most one check request in flight by cancelling the previous one first. An empty
		// nickname only cancels and sends nothing.
		if (pendingRequest != null) {
			pendingRequest.cancel();
			pendingRequest = null;
		}

		if (!TextUtils.isEmpty(nickname)) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("nickname", nickname);
			params.put("devID", AppConfig.getDeviceId());

			pendingRequest = new EditInfoRequest(this,
					1, ApiUrls.userNameCheck, "data", params);
			pendingRequest.execute();
		}
	}

	final void saveProfile() {
		/**
		 * 修改参数
		 */
		Map<String, String> params = new HashMap<String, String>();

		// Uses the id of the currently logged-in user.
		params.put("uid", LoginManager.getInstance(this).getUser().id);
		params.put("nickname", newNickname);
		params.put("gender", gender);

		new EditInfoSaveRequest(this,
				1, ApiUrls.userUpdateV1, "data", params).execute();
	}

	@Override
	public void onLeftClick() {
		// Hides the soft keyboard before the base class handles the back icon.
		AppConfig.hideSoftInput(nicknameInput);
		super.onLeftClick();
	}
}
