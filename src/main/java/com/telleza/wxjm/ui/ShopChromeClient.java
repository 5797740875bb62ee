/*
 * Chrome client for the shop web view. It copies page titles into the activity's title bar,
 * replaces JavaScript alerts with a native two-button dialog, and sends file-picker requests to
 * the activity. The JsResult of an alert is kept on the activity, where the dialog's button
 * listeners, built with this client, can reach it.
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

class ShopChromeClient extends WebChromeClient {
    final ShopWebViewActivity activity;

    ShopChromeClient(ShopWebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Null or empty titles are ignored, so the previous title stays.
        if (!TextUtils.isEmpty(title)) {
            activity.setTitleMiddleText(title);
        }
    }

    /**
     * js弹窗说明：js的alert是模拟对话框，不仅可以定制样式，而且此方法是在主线程中运行，在弹窗的同时也阻塞了h5页面js的进程，
     * 这样，对话框不点击确定，js就一直阻塞等待，js的confirm也是相同的原理。
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Stored before the dialog is shown, so it is already in place when either button is
        // pressed.
        activity.jsResult = result;
        // setCancelable(false) blocks back and outside taps, so only one of the two buttons closes
        // the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.dialog_tip)
                .setMessage(message)
                .setPositiveButton(R.string.ok, new ShopJsConfirmListener(this))
                .setNegativeButton(R.string.no, new ShopJsCancelListener(this))
                .setCancelable(false)
                .create().show();
        // Returning true tells WebView this client handles the alert, so WebView shows no dialog
        // of its own.
        return true;
    }

    /**
     * acceptType and capture are ignored. All three single-callback variants call the same
     * activity method.
     */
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
    public boolean onShowFileChooser(
            WebView webView, ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        // Returning true means the activity must later deliver the chosen files, or null, through
        // filePathCallback.
        activity.openImageChooser(filePathCallback);
        return true;
    }
}
