package com.telleza.wxjm.ui;

import com.afollestad.materialdialogs.MaterialDialog;

class DismissDialogCallback extends com.afollestad.materialdialogs.m {
	final BaseActivity activity;
	
	DismissDialogCallback(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void b(MaterialDialog dialog) {
		dialog.dismiss();
	}

	@Override
	public void c(MaterialDialog dialog) {
		dialog.dismiss();
	}
}
