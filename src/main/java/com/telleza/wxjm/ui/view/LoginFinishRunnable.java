/*
 * Carries a login status and payload from LoginListenerAdapter to LoginDialog.onLoginFinish so
 * that call can be posted to the UI thread.
 */
package com.telleza.wxjm.ui.view;

class LoginFinishRunnable implements Runnable {

    final LoginListenerAdapter listener;
    final int status;
    final Object data;

    LoginFinishRunnable(LoginListenerAdapter loginListenerAdapter, int loginStatus, Object loginData) {
        listener = loginListenerAdapter;
        status = loginStatus;
        data = loginData;
    }

    @Override
    public void run() {
        listener.dialog.onLoginFinish(status, data);
    }
}
