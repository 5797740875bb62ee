/*
 * After the user confirms, calls the page's delete_order JavaScript function by loading a
 * javascript: URL into the activity's web view.
 */
package com.telleza.wxjm.ui;

import com.telleza.wxjm.ui.view.ConfirmCallback;

class DeleteOrderJsCallback implements ConfirmCallback {
	final CusWebViewActivity activity;
	
	DeleteOrderJsCallback(CusWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {		
		activity.webView.loadUrl("javascript:delete_order()");
	}
}
