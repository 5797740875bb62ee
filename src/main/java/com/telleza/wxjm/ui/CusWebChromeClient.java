/*
 * Chrome client for CusWebViewActivity that handles page titles, JavaScript alerts and file
 * picking by calling back into the activity. An alert's JsResult is kept in activity.jsResult,
 * where JsConfirmListener or JsCancelListener later confirm or cancel it. File requests are passed
 * on with their callbacks to the activity's chooser methods.
 */
package com.telleza.wxjm.ui;

import android.app.AlertDialog;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.telleza.wxjm.R;

class CusWebChromeClient extends WebChromeClient {
    final CusWebViewActivity activity;

    CusWebChromeClient(CusWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The page title replaces the title bar text only when the activity already has a
        // non-empty title of its own.
        if (!TextUtils.isEmpty(activity.title)) {
            activity.setTitleMiddleText(title);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The result is stored before the dialog shows so that either button can resolve it. The
        // dialog is not cancelable, so Back cannot close it without an answer. Returning true
        // tells the WebView that the app handles the alert itself.
        activity.jsResult = result;
        new AlertDialog.Builder(activity)
                .setTitle(R.string.title_prompt)
                .setMessage(message)
                .setPositiveButton(R.string.ok_button_label, new JsConfirmListener(this))
                .setNegativeButton(R.string.cancel_button_label, new JsCancelListener(this))
                .setCancelable(false)
                .create()
                .show();
        return true;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        activity.openFileChooser(uploadMsg);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        activity.openFileChooser(uploadMsg);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        activity.openFileChooser(uploadMsg);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning true means the app takes charge of the Uri[] callback, which is handed to the
        // activity's image chooser.
        activity.openImageChooser(filePathCallback);
        return true;
    }
}
