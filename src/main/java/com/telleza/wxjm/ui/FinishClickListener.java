/*
 * Click handler that closes the photo upload screen by finishing its activity.
 */
package com.telleza.wxjm.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final UpdataPhotoActivity activity;

	FinishClickListener(UpdataPhotoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
