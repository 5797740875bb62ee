/*
 * Stand-in for the old Umeng social SDK (4.x, not served): a single-sign-on handler that takes the
 * activity result of an authorisation.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {
    public abstract void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
