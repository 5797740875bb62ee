package com.telleza.wxjm.util.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * Web view client of the news pages: keeps http(s) links in the page, shows the progress bar while
 * a page loads, and hands other links (tel:, mailto:, ...) to the system. The screen's handler
 * is kept for its messages (its download results 2/3/4 are not produced here).
 */
public class MyWebViewClient extends WebViewClient {
	private final Context context;
	private final ProgressBar progressBar;
	private final Handler handler;

	public MyWebViewClient(Context context, ProgressBar progressBar, Handler handler) {
		this.context = context;
		this.progressBar = progressBar;
		this.handler = handler;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("http://") || url.startsWith("https://")) {
			view.loadUrl(url);
			return true;
		}
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}
}
