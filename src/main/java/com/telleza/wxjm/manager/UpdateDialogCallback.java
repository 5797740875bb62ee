/*
 * Handles the buttons of the optional update dialog: accepting opens the version's url in the
 * in-app web view, and declining stores a flag and leaves the app running.
 */
package com.telleza.wxjm.manager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telleza.wxjm.MyApplication;
import com.telleza.wxjm.data.model.Version;
import com.telleza.wxjm.log.SettingsStore;
import com.telleza.wxjm.ui.CusWebViewActivity;

class UpdateDialogCallback extends MaterialDialog.ButtonCallback {
    final VersionRequest request;
    final Version version;

    UpdateDialogCallback(VersionRequest request, Version version) {
        this.request = request;
        this.version = version;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
        CusWebViewActivity.launch(MyApplication.gContext.getCurrentContext(), version.url, "");
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
        // Records that the user declined, under the key has_show_update_dialog.
        SettingsStore.getInstance().putBoolean("has_show_update_dialog", true);
    }
}
