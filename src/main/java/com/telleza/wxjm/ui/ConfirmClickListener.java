/*
 * Positive button of the JavaScript alert dialog: closes the dialog, then confirms the JsResult
 * the activity stored so the page's alert call returns; with none stored, only the dialog closes.
 */
package com.telleza.wxjm.ui;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	final WebChromeHandler chromeHandler;

	ConfirmClickListener(WebChromeHandler webChromeHandler) {
		super();
		this.chromeHandler = webChromeHandler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (chromeHandler.activity.jsResult != null) {
			chromeHandler.activity.jsResult.confirm();
		}
	}
}
