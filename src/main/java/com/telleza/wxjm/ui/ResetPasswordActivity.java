/*
 * Screen for resetting a password by phone, with fields for the phone, the new password, its
 * confirmation and a confirmation code, plus two clickable texts. onCreate inflates the layout,
 * binds the views, sets the title and submit text, prepares the countdown state, and then attaches
 * click listeners that lead to sendConfirmCode and submitReset. sendConfirmCode posts the phone
 * and device id to the SMS endpoint. submitReset posts the phone, code, password and device id,
 * and the session id when one is held. Both methods read the phone, password and code fields
 * rather than the views, so those fields must be set before either call.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.model.SessionId;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.log.Logger;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordActivity extends BaseActivity {

    String title;

    /**
     * Uses FLAG_ACTIVITY_NEW_TASK so that a context which is not an activity can launch the
     * screen. The title travels as the ext_title extra that initTitle reads.
     */
    public static void start(Context context, String title) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ext_title", title);
        context.startActivity(intent);
    }

    @Bind(R.id.register_phone_ext)
    EditText mPhoneNumTxt;
    @Bind(R.id.register_password_ext)
    EditText mPasswordTxt;
    @Bind(R.id.register_confirm_password_ext)
    EditText mConfirmPasswordTxt;
    @Bind(R.id.register_confirm_code_ext)
    EditText mConfirmCodeExt;
    @Bind(R.id.send_confirm_code_txt)
    TextView mSendConfirmTxt;
    @Bind(R.id.register_btn)
    TextView mRegisterTxt;

    /**
     * Queue that runs countdownTask. initState replaces it, and onDestroy nulls it after
     * cancelling the task.
     */
    com.common.util.handler.DelayedTaskQueue taskQueue = new com.common.util.handler.DelayedTaskQueue();

    Runnable countdownTask;
    /**
     * Seconds left before a new code may be requested; initState starts it at 60.
     */
    int countdown;
    /**
     * submitReset sends sessionid only when both this object and its sessionid are non-null.
     */
    SessionId session;
    String phone, password, code;

    @Override
    protected void onCreate(Bundle _data) {
        super.onCreate(_data);
        setContentView(R.layout.activity_reset_password);
        // Must run before initTitle and bindListeners, because both touch the bound views.
        ButterKnife.bind(this);
        initTitle();
        initState();
        bindListeners();
    }

    private void initTitle() {
        setTitleLeftIcon(R.drawable.left_back);
        title = getIntent().getStringExtra("ext_title");
        // A missing or empty extra falls back to the default reset-password title.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.user_info_reset_password);
        }
        setTitleMiddleText(title);
        // Any title other than the default prefills the phone from the logged-in user and locks
        // the field. Both branches set the same submit text.
        if (!title.contentEquals(getString(R.string.user_info_reset_password))) {
            mRegisterTxt.setText(R.string.reset_password_submit_txt);
            mPhoneNumTxt.setText(LoginManager.getInstance(this).getUser().phone);
            mPhoneNumTxt.setEnabled(false);
        } else {
            mRegisterTxt.setText(R.string.reset_password_submit_txt);
        }
    }

    private void initState() {
        taskQueue = new com.common.util.handler.DelayedTaskQueue();
        countdown = 60;
        countdownTask = new ResetPasswordCountdownTask(this);
    }

    private void bindListeners() {
        mSendConfirmTxt.setOnClickListener(new ResetPasswordSendCodeClickListener(this));
        mRegisterTxt.setOnClickListener(new ResetPasswordSubmitClickListener(this));
    }

    final void sendConfirmCode() {
        showLoading(R.string.confirm_code_sending, false);
        Map<String, String> params = new HashMap<>();
        params.put("phone", this.phone);
        params.put("devID", AppConfig.getDeviceId());
        Logger.logError(params.toString());
        new ResetPasswordSessionRequest(this, 1, ApiUrls.userSendSms, "data", params).execute();
    }

    final void submitReset() {
        // Disabled before sending, so a second tap cannot start a parallel reset request.
        mRegisterTxt.setEnabled(false);
        showLoading(R.string.register_resetting, false);
        Map<String, String> params = new HashMap<>();
        params.put("phone", this.phone);
        if (session != null && session.sessionid != null) {
            params.put("sessionid", session.sessionid);
        }
        params.put("code", this.code);
        params.put("pwd", this.password);
        params.put("devID", AppConfig.getDeviceId());
        new ResetPasswordUserRequest(this, 1, ApiUrls.userPwdUpdate, "data", params).execute();
    }

    @Override
    protected void onDestroy() {
        // Pending callbacks are removed before the references are dropped, so the countdown cannot
        // run after the screen is destroyed.
        taskQueue.removeCallbacks(countdownTask);
        countdownTask = null;
        taskQueue = null;
        super.onDestroy();
    }
}
