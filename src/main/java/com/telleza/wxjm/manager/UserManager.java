package com.telleza.wxjm.manager;

import android.content.Context;

/**
 * Login state for screens that ask UserManager; the session itself lives in LoginManager.
 */
public class UserManager {
    private static UserManager instance;
    private final Context context;

    private UserManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UserManager getInstance(Context context) {
        if (instance == null) {
            instance = new UserManager(context);
        }
        return instance;
    }

    public boolean isLogin() {
        return LoginManager.getInstance(context).isLoggedIn();
    }
}
