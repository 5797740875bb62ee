/*
 * MaterialDialog button callback in which both the positive and the negative button simply close
 * the dialog with no other action.
 */
package com.telleza.wxjm.ui;

import com.afollestad.materialdialogs.MaterialDialog;

class DismissDialogCallback extends MaterialDialog.ButtonCallback {
	final BaseActivity activity;
	
	DismissDialogCallback(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPositive(MaterialDialog dialog) {
		dialog.dismiss();
	}

	@Override
	public void onNegative(MaterialDialog dialog) {
		dialog.dismiss();
	}
}
