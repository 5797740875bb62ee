/*
 * Stand-in for the cn.rentevik.platform Weibo sign-in (Weibo cannot be reached here): signs in
 * with a local identity (see LocalSignIn). No Weibo screen is opened, so there is no activity
 * result to take.
 */
package cn.rentevik.platform.login.weibo;

import android.app.Activity;
import android.content.Intent;

import cn.rentevik.platform.LocalSignIn;
import cn.rentevik.platform.login.ILoginListener;

public class WeiboLoginHandler {
    private boolean requestUserInfo = true;

    public void setRequestUserInfo(boolean request) {
        requestUserInfo = request;
    }

    public void login(Activity activity, ILoginListener listener) {
        LocalSignIn.signIn(activity, "weibo", LocalSignIn.FROM_WEIBO, listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
