/*
 * Stand-in for the old Umeng social SDK (4.x, not served): the service configuration, which maps
 * activity request codes to single-sign-on handlers. This stand-in registers no SSO handler, so
 * getSsoHandler finds none and callers skip the hand-over.
 */
package com.umeng.socialize.bean;

import android.util.SparseArray;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {
    private final SparseArray<UMSsoHandler> ssoHandlers = new SparseArray<>();

    public UMSsoHandler getSsoHandler(int requestCode) {
        return ssoHandlers.get(requestCode);
    }
}
