/*
 * Login callback for an award dialog: a dismissal does nothing, and a completed login finishes the
 * activity that was passed in.
 */
package com.telleza.wxjm.ui.view;

import android.content.Context;

import com.telleza.wxjm.ui.BaseActivity;

final class AwardDialogCloseListener implements LoginCallback {

    final AwardDialog dialog;

    AwardDialogCloseListener(AwardDialog dialog) { this.dialog = dialog; }

    public void onDismissed() {}

    /**
     * The cast throws ClassCastException unless the context is a BaseActivity.
     */
    public void onLoggedIn(Context context) { ((BaseActivity) context).finish(); }
}
