/*
 * Chrome client for TranslucentWebViewActivity. It copies non-empty page titles into the title
 * bar, replaces JavaScript alerts with a dialog whose buttons confirm or cancel the stored
 * JsResult, and forwards file-chooser requests to the activity. onShowFileChooser passes the Uri[]
 * callback to openImageChooser, while the three openFileChooser overloads pass their single-Uri
 * callback to openFileChooser.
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

class WebChromeHandler extends WebChromeClient {
	final TranslucentWebViewActivity activity;

	WebChromeHandler(TranslucentWebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		if (!TextUtils.isEmpty(title)) {
			activity.setTitleMiddleText(title);
		}
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		// Stored so the button listeners can finish it; returning true tells the WebView the alert
		// is handled here, and setCancelable(false) means the dialog can only close through one of
		// those buttons.
		activity.jsResult = result;
		new AlertDialog.Builder(activity).setTitle(R.string.app_name)
				.setMessage(message)
				.setPositiveButton(R.string.sure, new ConfirmClickListener(this))
				.setNegativeButton(R.string.cancel, new CancelClickListener(this)).setCancelable(false).create()
				.show();
		return true;
	}

	// File chooser hooks looked up by name on older WebViews
	public void openFileChooser(ValueCallback<Uri> uploadMsg,
			String acceptType) {
		activity.openFileChooser(uploadMsg);
	}

	@Override
	public boolean onShowFileChooser(WebView mWebView,
			ValueCallback<Uri[]> filePathCallback,
			WebChromeClient.FileChooserParams fileChooserParams) {
		activity.openImageChooser(filePathCallback);
		return true;
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg,
			String acceptType, String capture) {
		activity.openFileChooser(uploadMsg);
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg) {
		activity.openFileChooser(uploadMsg);
	}

}
