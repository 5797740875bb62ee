/*
 * A WebView that passes the new horizontal and vertical scroll offsets of each change to an
 * optional SelectionPairListener through onPairSelected. It calls the listener only after the
 * superclass has handled the change.
 */
package com.telleza.wxjm.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ObservableWebView extends WebView {

	public ObservableWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ObservableWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableWebView(Context context) {
		super(context);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollCallback != null) {
			scrollCallback.onPairSelected(l, t);
		}
	}

	private SelectionPairListener scrollCallback;

	/**
	 * Setting null stops the notifications.
	 */
	public void setOnScrollChangedCallback(SelectionPairListener callback) {

		this.scrollCallback = callback;
	}

}
