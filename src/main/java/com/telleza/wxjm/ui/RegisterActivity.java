/*
 * Collects phone, password, confirmation code, nickname and gender to register a new account.
 * onCreate binds the views with ButterKnife, sets the title and the default gender, prepares the
 * 60-step countdown task, and attaches the listener objects. sendConfirmCode asks the server for a
 * code. register sends the form, plus a session id when one was received, and checkNickname checks
 * the name as it is typed. onDestroy removes the pending countdown task from the handler.
 */
package com.telleza.wxjm.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.common.util.handler.DelayedTaskQueue;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.model.SessionId;
import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.network.volley.SimpleHttpRequest;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {

    @Bind(R.id.register_phonenum_txt)
    EditText mPhoneNumTxt;

    @Bind(R.id.register_pwd_txt)
    EditText mPasswordTxt;

    @Bind(R.id.register_confirm_name_ext)
    EditText mNameExt;

    @Bind(R.id.register_confirm_pwd_txt)
    EditText mConfirmPasswordTxt;

    @Bind(R.id.register_confirm_confirm_ext)
    EditText mConfirmCodeExt;

    @Bind(R.id.register_confirm_confirm_txt)
    TextView mSendConfirmTxt;

    @Bind(R.id.register_regist_txt)
    TextView mRigisterTxt;

    @Bind(R.id.register_gender)
    RadioGroup mRadio;

    /**
     * Kept so a newer nickname check can cancel the one still in flight.
     */
    private SimpleHttpRequest checkNameRequest;

    /**
     * Holds the session from the code request; its id is sent with the registration only when
     * present.
     */
    SessionId session;
    /**
     * Form values that sendConfirmCode and register put into their request parameters.
     */
    String phone;
    String password;
    String confirmCode;
    String nickname;
    String gender;

    DelayedTaskQueue handler = new DelayedTaskQueue();
    /**
     * Starting value for the confirmation-code countdown, set to 60 in initState.
     */
    int countdown;

    Runnable countdownTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);

        ButterKnife.bind(this);

        initTitle();

        initState();

        bindListeners();
    }

    private void initTitle() {

        setTitleLeftIcon(R.drawable.titlebar_back_imgbtn);
        setTitleMiddleText(getString(R.string.register));
        setTitleDivider(R.color.app_divider_gray);

        // Gender sent with the registration, "m" unless it is changed.
        gender = "m";
    }


    private void initState() {
        handler = new DelayedTaskQueue();
        countdown = 60;
        countdownTask = new RegisterCountdownTask(this);
    }

    private void bindListeners() {

        mSendConfirmTxt.setOnClickListener(new RegisterSendCodeClickListener(this));
        mRigisterTxt.setOnClickListener(new RegisterSubmitClickListener(this));
        mNameExt.addTextChangedListener(new RegisterNicknameWatcher(this));
        mRadio.setOnCheckedChangeListener(new RegisterGenderCheckListener(this));
    }

    /**
     * POSTs the phone, stat "1" and the device id to the confirmation-code endpoint behind a
     * non-cancelable loading dialog.
     */
    final void sendConfirmCode() {
        showLoading(R.string.confirm_code_sending, false);

        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("stat", "1");
        params.put("devID", AppConfig.getDeviceId());
        Logger.logError(params.toString());
        RegisterSessionRequest request = new RegisterSessionRequest(RegisterActivity.this,
                Request.Method.POST, ApiUrls.SEND_CONFIRM_CODE, "data", params);
        request.execute();
    }

    final void register() {
        // The submit button is disabled before the request so repeated taps cannot send a second
        // registration.
        mRigisterTxt.setEnabled(false);

        showLoading(R.string.submit_info, false);

        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("nickname", nickname);
        if (session != null && session.sessionid != null) {
            params.put("sessionid", session.sessionid);
        }
        params.put("code", confirmCode);
        params.put("pwd", password);
        params.put("gender", gender);
        params.put("devID", AppConfig.getDeviceId());

        RegisterUserRequest request = new RegisterUserRequest(RegisterActivity.this,
                Request.Method.POST, ApiUrls.REGISTER, "data", params);
        request.execute();
    }

    /**
     * Any earlier check is cancelled first, so only the latest name stays under check; an empty
     * name just cancels it.
     */
    final void checkNickname(String name) {
        if (checkNameRequest != null) {
            checkNameRequest.cancel();
            checkNameRequest = null;
        }

        if (!TextUtils.isEmpty(name)) {
            Map<String, String> params = new HashMap<>();
            params.put("nickname", name);
            params.put("devID", AppConfig.getDeviceId());
            checkNameRequest = new RegisterMessageRequest(RegisterActivity.this,
                    Request.Method.POST, ApiUrls.CHECK_NICKNAME, "data", params);
            checkNameRequest.execute();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the countdown callbacks before clearing the fields keeps the countdown from
        // running after the activity is destroyed.
        handler.removeCallbacks(countdownTask);
        countdownTask = null;
        handler = null;
        super.onDestroy();
    }
}
