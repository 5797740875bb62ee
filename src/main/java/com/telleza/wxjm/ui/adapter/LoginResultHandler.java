/*
 * Login callback for LoginGatedClickListener: on login it opens CollectUtilActivity, and on
 * dismissal it shows a short failure toast.
 */
package com.telleza.wxjm.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.telleza.wxjm.ui.CollectUtilActivity;
import com.telleza.wxjm.ui.view.LoginCallback;

class LoginResultHandler implements LoginCallback {
    final LoginGatedClickListener parent;

    LoginResultHandler(LoginGatedClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onLoggedIn(Context context) {
        // Uses the UtilityAdapter's context reached through the parent listener, not the context
        // passed to this method.
        Intent intent = new Intent(parent.owner.context, CollectUtilActivity.class);
        parent.owner.context.startActivity(intent);
    }

    @Override
    public void onDismissed() {
        Toast.makeText(parent.owner.context, "登录失败", Toast.LENGTH_SHORT).show();
    }
}
