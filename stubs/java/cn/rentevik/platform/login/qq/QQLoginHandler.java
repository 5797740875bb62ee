/*
 * Stand-in for the cn.rentevik.platform QQ sign-in (QQ cannot be reached here): signs in with a
 * local identity (see LocalSignIn). No QQ screen is opened, so there is no activity result to take.
 */
package cn.rentevik.platform.login.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.rentevik.platform.LocalSignIn;
import cn.rentevik.platform.login.ILoginListener;

public class QQLoginHandler {
    private final Context context;
    private boolean requestUserInfo = true;

    public QQLoginHandler(Context context) {
        this.context = context;
    }

    public void setRequestUserInfo(boolean request) {
        requestUserInfo = request;
    }

    public void login(Activity activity, ILoginListener listener) {
        LocalSignIn.signIn(activity, "qq", LocalSignIn.FROM_QQ, listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
