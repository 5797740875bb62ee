/*
 * Runs third-party sign-in through Weibo, WeChat or QQ and turns a successful platform result into
 * an app login request. Login starts from the three platform rows in the layout or, with nothing
 * shown, through launchWithoutShow, which keeps one hidden instance in a static field until
 * release. Each handler is given a LoginListenerAdapter around this dialog, and onLoginFinish maps
 * action codes to a toast, a loading indicator, the server request or the onDismissed callback.
 * WeChat replies come as a bus event, so loginWechat registers the dialog and onEvent or onDismiss
 * unregisters it.
 */
package com.telleza.wxjm.ui.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import cn.rentevik.platform.login.AuthResult;
import cn.rentevik.platform.login.qq.QQLoginHandler;
import cn.rentevik.platform.login.wechat.WechatLoginHandler;
import cn.rentevik.platform.login.weibo.WeiboLoginHandler;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.config.SharePlatform;
import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.manager.BusHelper;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.BaseActivity;
import com.telleza.wxjm.ui.protocol.OnPlatformClickListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.HashMap;
import java.util.Map;

public class LoginDialog extends CommonDialog implements DialogInterface.OnDismissListener {
    OnPlatformClickListener mListener;
    private LoginCallback mLoginListener;
    private WechatLoginHandler mWechatHandler;
    BaseActivity mActivity;
    /**
     * Hidden instance made by launchWithoutShow; release dismisses and clears it.
     */
    private static LoginDialog sLoginDialog;
    private static LoginManager sManager;

    public static LoginDialog create(BaseActivity activity) {
        return new LoginDialog(activity, R.style.LoginDialogTheme);
    }

    public static void launchWithoutShow(BaseActivity activity, SharePlatform platform, LoginCallback loginListener){
        sManager = LoginManager.getInstance(activity);
        // The shortcut needs both a logged-in session and a listener; with a null listener the
        // code goes on to start a platform login.
        if (sManager.isLoggedIn() && loginListener != null) {
            loginListener.onLoggedIn(activity);
        }else{
            // Drops any earlier hidden dialog first. A null platform leaves nothing created, and a
            // platform outside the three cases releases the new instance at once.
            release();
            if(platform != null){
                sLoginDialog = LoginDialog.create(activity);
                sLoginDialog.setLoginStatusListener(loginListener);
                switch (platform) {
                    case WEIBO:
                        sLoginDialog.loginWeibo();
                        break;
                    case WECHAT:
                        sLoginDialog.loginWechat();
                        break;
                    case QQ:
                        sLoginDialog.loginQQ();
                        break;
                    default:
                        release();
                }
            }
        }
    }

    private LoginDialog(BaseActivity activity, boolean cancelable, OnCancelListener cancelListener) {
        super(activity, cancelable, cancelListener);
    }

    private LoginDialog(BaseActivity act, int themeId) {
        super(act, themeId);
        mActivity = act;

        View dialogView = getLayoutInflater().inflate(R.layout.dialog_login, null);
        dialogView.findViewById(R.id.layout_platform_weibo).setOnClickListener(new LoginWeiboClickListener(this));
        dialogView.findViewById(R.id.layout_platform_wechat).setOnClickListener(new WechatLoginClickListener(this));
        dialogView.findViewById(R.id.layout_platform_qq).setOnClickListener(new QqLoginClickListener(this));
        setContent(dialogView, 0);
    }

    public void setOnPlatformClickListener(OnPlatformClickListener listener) {
        mListener = listener;
    }

    public void setLoginStatusListener(LoginCallback l) {
        mLoginListener = l;
    }

    /**
     * Unregisters before handing the response over, so each registration delivers at most one
     * WeChat reply; if onDismiss already cleared the handler, the response is dropped.
     */
    public void onEvent(SendAuth.Resp resp) {
        BusHelper.unregister(this);
        if (mWechatHandler != null) mWechatHandler.handleResponse(resp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clears the bus registration and the handler, so a later WeChat reply is not handled by
        // this dialog.
        BusHelper.unregister(this);
        mWechatHandler = null;
    }

    final void loginWeibo(){
        WeiboLoginHandler handler = new WeiboLoginHandler();
        handler.setRequestUserInfo(false);
        mActivity.setLifecycleListener(new WeiboLoginResultListener(this, handler));
        handler.login(mActivity, new LoginListenerAdapter(this));
    }

    final void loginWechat(){
        // Registered before login starts so the reply event can reach onEvent.
        BusHelper.register(this);
        mWechatHandler = new WechatLoginHandler(getContext());
        mWechatHandler.setRequestUserInfo(false);
        mWechatHandler.login(new LoginListenerAdapter(this));
    }

    public void loginQQ() {
        QQLoginHandler handler = new QQLoginHandler(getContext());
        handler.setRequestUserInfo(false);
        mActivity.setLifecycleListener(new QqLoginResultListener(this, handler));
        handler.login(mActivity, new LoginListenerAdapter(this));
    }

    /**
     * Both callbacks forward to the status listener and do nothing when it is unset.
     */
    final void onSuccess() {
        if (mLoginListener != null) {
            mLoginListener.onLoggedIn(mActivity);
        }
    }

    final void onFailed() {
        if (mLoginListener != null) {
            mLoginListener.onDismissed();
        }
    }

    private void requestLogin(AuthResult result) {
        Map<String, String> params = new HashMap<>();
        // Sends the platform in its string form plus the open id, access token and this device's
        // id.
        params.put("platform", String.valueOf(result.from));
        params.put("openid", result.id);
        params.put("access_token", result.accessToken);
        params.put("devID", AppConfig.getDeviceId());
        new UserInfoRequest(this, 1, ApiUrls.userLogin, "data", params, result).execute();
    }

    /**
     * Code 0 only shows the cancel toast and does not call onDismissed; 1 shows a toast and fails;
     * 2 shows the loading indicator; 3 exchanges an AuthResult for an app login or fails on any
     * other type; 4, 5 and 6 fail; other codes are ignored.
     */
    final void onLoginFinish(int action, Object result) {
        switch (action) {
            case 0:
                mActivity.showToast(R.string.tips_login_cancel);
                break;
            case 1:
                mActivity.showToast(R.string.login_failed);
                onFailed();
                break;
            case 2:
                mActivity.showLoading(R.string.login_loading, true);
                break;
            case 3:
                // the platform's auth result is exchanged for an app login
                if (result instanceof AuthResult) {
                    requestLogin((AuthResult) result);
                } else {
                    onFailed();
                }
                break;
            case 4:
                onFailed();
                break;
            case 5:
                onFailed();
                break;
            case 6:
                onFailed();
                break;
        }
    }


    /**
     * Does nothing when no hidden dialog is held.
     */
    public static void release(){
        if (sLoginDialog != null) {
            sLoginDialog.dismiss();
            sLoginDialog = null;
        }
    }
}
