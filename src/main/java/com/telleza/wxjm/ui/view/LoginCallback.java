/*
 * Reports how a login prompt ended: signed in, or dismissed without signing in.
 */
package com.telleza.wxjm.ui.view;

import android.content.Context;

public interface LoginCallback {

    void onLoggedIn(Context context);

    void onDismissed();
}
