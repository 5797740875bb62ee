/*
 * Stand-in for the cn.rentevik.platform WeChat sign-in (WeChat cannot be reached here): signs in
 * with a local identity (see LocalSignIn). WeChat is not asked, so a SendAuth response that still
 * arrives has no sign-in waiting for it and is ignored.
 */
package cn.rentevik.platform.login.wechat;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import cn.rentevik.platform.LocalSignIn;
import cn.rentevik.platform.login.ILoginListener;

public class WechatLoginHandler {
    private final Context context;
    private boolean requestUserInfo = true;

    public WechatLoginHandler(Context context) {
        this.context = context;
    }

    public void setRequestUserInfo(boolean request) {
        requestUserInfo = request;
    }

    public void login(ILoginListener listener) {
        LocalSignIn.signIn(context, "wechat", LocalSignIn.FROM_WECHAT, listener);
    }

    public void handleResponse(SendAuth.Resp response) {
    }
}
