/*
 * A ScrollView that passes the new horizontal and vertical offsets of each scroll change to an
 * optional ValuePairListener. It calls the listener only after the superclass has handled the
 * change. The old offsets are not passed on.
 */
package com.telleza.wxjm.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

	public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableScrollView(Context context) {
		super(context);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		if (scrollCallback != null) {

			scrollCallback.onValuesChanged(l, t);
		}
	}

	private ValuePairListener scrollCallback;

	/**
	 * Setting null stops the notifications.
	 */
	public void setOnScrollChangedCallback(ValuePairListener callback) {

		this.scrollCallback = callback;
	}

}
