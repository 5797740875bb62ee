/*
 * Signs the user in with phone and password, or through Weibo, QQ or WeChat, and exchanges the
 * result with the server. Phone login validates the input and posts it directly. handleLoginResult
 * maps numeric outcome codes to messages, and code 3 with an AuthResult starts the server
 * exchange. A LoginCallback passed to start is stored on the LoginManager singleton, invoked by
 * finishWithCallback and cleared by finish. WeChat responses arrive over the event bus, so the
 * activity registers in onCreate and unregisters in onDestroy.
 */
package com.telleza.wxjm.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.rentevik.platform.login.AuthResult;
import cn.rentevik.platform.login.qq.QQLoginHandler;
import cn.rentevik.platform.login.wechat.WechatLoginHandler;
import cn.rentevik.platform.login.weibo.WeiboLoginHandler;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.manager.BusHelper;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.view.LoginCallback;
import com.telleza.wxjm.log.AppConfig;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity  implements View.OnClickListener{

    @Bind(R.id.mobilephone_number)
    EditText mPhoneNumTxt;
    @Bind(R.id.mobilephone_password)
    EditText mPasswordTxt;
    @Bind(R.id.did_login)
    TextView mLoginTxt;
    @Bind(R.id.did_forget)
    TextView mForgetTxt;
    @Bind(R.id.did_register)
    TextView mRegisterTxt;
    @Bind(R.id.login_weibo)
    LinearLayout mWBoLoginTxt;
    @Bind(R.id.login_qq)
    LinearLayout mQQLoginTxt;
    @Bind(R.id.login_wechat)
    LinearLayout mWChatLoginTxt;
    @Bind(R.id.image_bg)
    ImageView mBack;

    private String phone;
    private String password;

    /**
     * The LoginManager singleton, which also holds the pending callback in its view field.
     */
    LoginManager accountManager;
    /** Wechat login */
    private WechatLoginHandler wechatHandler;

    // needLoginCallback：是否需要回调，回调的效果是在别的页面登陆成功后，回到原页面
    private boolean needLoginCallback = false;
    /**
     * Time of the last third-party login that actually started; all three platform buttons share
     * it, and it starts at 0, so the first tap always passes.
     */
    private long lastClickTime;

    public static void start(Context context) {
        start(context, null);
    }

    /**
     * Only a boolean flag travels in the intent; the callback object itself is kept on the
     * singleton. The extras bundle is attached even when it is empty.
     */
    public static void start(Context context, LoginCallback view) {
        Bundle args = new Bundle();
        if (view != null) {
            LoginManager.getInstance(context).view = view;
            args.putBoolean("ext_need_login_callback", true);
        }
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Init status bar tint
        initStatusBar();

        // View injection with Butterknife
        ButterKnife.bind(this);

        accountManager = LoginManager.getInstance(this);

        // Launches through start always carry an extras bundle. The flag defaults to false when no
        // callback was given.
        needLoginCallback = getIntent().getExtras().getBoolean("ext_need_login_callback", false);

        // Registering lets onEvent receive WeChat SendAuth responses.
        BusHelper.register(this);

        bindClickListeners();
    }

    private void bindClickListeners() {
        mLoginTxt.setOnClickListener(this);
        mForgetTxt.setOnClickListener(this);
        mRegisterTxt.setOnClickListener(this);
        mWBoLoginTxt.setOnClickListener(this);
        mQQLoginTxt.setOnClickListener(this);
        mWChatLoginTxt.setOnClickListener(this);
        mBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.did_login:    // 密码登陆
                login();
                break;
            case R.id.did_forget:   // 忘记密码
                ResetPasswordActivity.start(this, getString(R.string.title_activity_reset_password));
                break;
            case R.id.did_register: // 手机号注册
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.login_weibo:  // 微博登陆
                // lastClickTime 为了解决登陆时重复点击的问题
                if (System.currentTimeMillis() - lastClickTime >= 4 * 1000) {
                    // The four-second window shares one timestamp across all platforms. Example: a
                    // QQ tap 3000 ms after a Weibo login started is ignored, while one at 4000 ms
                    // goes through. The time is stamped after the login call.
                    loginWithWeibo();
                    lastClickTime = System.currentTimeMillis();
                }
                break;
            case R.id.login_qq:     // QQ登陆
                // lastClickTime 为了解决登陆时重复点击的问题
                if (System.currentTimeMillis() - lastClickTime >= 4 * 1000) {
                    loginWithQQ();
                    lastClickTime = System.currentTimeMillis();
                }
                break;
            case R.id.login_wechat: // 微信登陆
                if (System.currentTimeMillis() - lastClickTime >= 4 * 1000) {
                    loginWithWechat();
                    lastClickTime = System.currentTimeMillis();
                }
                break;
            case R.id.image_bg:     // 关闭登陆
                finish();
                break;
            default:
                break;
        }
    }

    // 登陆操作
    private void login() {
        // Checks run in order: phone present, password present, then password length. A password
        // must be at least six characters (length > 5), and an empty password gets the same
        // too-short toast.
        Editable _phone = mPhoneNumTxt.getText();
        if (_phone == null || _phone.toString().isEmpty()) {
            showToast(R.string.tips_phone_empty);
            return;
        }

        phone = _phone.toString();
        Editable _password = mPasswordTxt.getText();
        if (_password == null || _password.toString().isEmpty()) {
            showToast(R.string.tips_password_too_short);
            return;
        }

        password = _password.toString();
        if (password.length() > 5) {
            // The login button is disabled before submitting, so repeated taps cannot post again.
            mLoginTxt.setEnabled(false);
            submitLogin();
        } else {
            showToast(R.string.tips_password_too_short);
        }
    }

    // 微博登陆操作
    private void loginWithWeibo() {
        WeiboLoginHandler wbHandler = new WeiboLoginHandler();
        wbHandler.setRequestUserInfo(false);
        // Weibo and QQ handlers are wrapped in lifecycle listeners registered on the activity.
        // WeChat's handler is kept in a field instead, because its response comes back through
        // onEvent.
        setLifecycleListener(new WeiboLoginResultListener(this, wbHandler));
        wbHandler.login(this, new LoginStatusListener(this));
    }

    // 微信登陆操作
    private void loginWithWechat() {
        // Stored in the field so onEvent can pass it the SendAuth response.
        wechatHandler = new WechatLoginHandler(this);
        wechatHandler.setRequestUserInfo(false);
        wechatHandler.login(new LoginStatusListener(this));
    }

    // QQ登陆操作
    public void loginWithQQ() {
        QQLoginHandler qqHandler = new QQLoginHandler(this);
        qqHandler.setRequestUserInfo(false);
        setLifecycleListener(new QQLoginResultListener(this, qqHandler));
        qqHandler.login(this, new LoginStatusListener(this));
    }

    /**
     * 登录成功后回调
     */
    final void finishWithCallback() {
        // The callback runs only when the caller asked for one and it is still set. It runs before
        // finish clears it.
        if (needLoginCallback && accountManager.view != null) {
            accountManager.view.onLoggedIn(this);
        }
        finish();
    }

    final void onLoginCleanup() {
    }

    /** submit user info to server */
    private void submitLogin() {
        Map<String, String> params = new HashMap<>();
        // Phone and password go to userLogin under the keys "phone" and "pwd".
        params.put("phone", phone);
        params.put("pwd", password);

        LoginRequest request = new LoginRequest(this, 1, ApiUrls.userLogin, "data", params);
        request.execute();

    }

    private void loginWithAuth(AuthResult result) {
        Map<String, String> params = new HashMap<>();
        // result.from is sent as text through string concatenation, together with the platform id,
        // token and device id. The AuthResult itself is also handed to the request.
        params.put("platform", "" + result.from);
        params.put("openid", result.id);
        params.put("access_token", result.accessToken);
        params.put("devID", AppConfig.getDeviceId());

        ThirdPartyLoginRequest request = new ThirdPartyLoginRequest(this, 1, ApiUrls.userLoginV1, 
                "data", params, result);
        request.execute();
    }

    /**
     * 进行登录结果验证
     */
    void handleLoginResult(int what, Object extra) {
        // Codes: 0 cancelled, 1 success, 2 shows the posting progress, 3 carries the platform
        // result, 4 denied, 5 app not installed, 6 error. Codes 4 to 6 show a dialog without
        // dismissing the loading indicator; unknown codes are ignored.
        switch (what) {
            case 0:
                dismissLoading();
                showToast(R.string.tips_login_cancel);
                break;
            case 1:
                dismissLoading();
                showToast(R.string.tips_login_success);
                onLoginCleanup();
                break;
            case 2:
                showLoading(R.string.tips_login_posting, true);
                break;
            case 3:
                // Code 3 without an AuthResult is treated as a failed login.
                if (extra instanceof AuthResult) {
                    loginWithAuth((AuthResult) extra);
                } else {
                    dismissLoading();
                    showMessageDialog(R.string.tips_error_login);
                    onLoginCleanup();
                }
                break;
            case 4:
                showMessageDialog(R.string.auth_denied);
                onLoginCleanup();
                break;
            case 5:
                showMessageDialog(R.string.auth_app_not_installed);
                onLoginCleanup();
                break;
            case 6:
                showMessageDialog(R.string.tips_error_login);
                onLoginCleanup();
                break;
            default:
                break;
        }
    }

    /** EventBus call back for wechat login */
    public void onEvent(SendAuth.Resp response) {
        // Responses that arrive before any WeChat login was started in this activity are dropped.
        if (wechatHandler != null) {
            wechatHandler.handleResponse(response);
        }
    }
    // End for wechat login

    @Override
    public void finish() {
        super.finish();

        // The shared callback is cleared on every finish, whether or not it ran, so a later login
        // does not reach an earlier caller.
        accountManager.view = null;
    }

    @Override
    protected void onDestroy() {
        BusHelper.unregister(this);
        super.onDestroy();
    }

    // SystemBar related section

    private void initStatusBar() {
        // From KitKat the status bar is made translucent and tinted with skin_red_dark behind it;
        // older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setStatusBarTranslucent(true);

            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);

            tintManager.setStatusBarTintResource(R.color.skin_red_dark);

        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setStatusBarTranslucent(boolean on) {
        // Sets or clears only the translucent-status bit and leaves the other window flags as they
        // were.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

}
