/*
 * Builds a new web view for each page the pager asks for and loads that news' URL into it. Each
 * view is kept in a position-keyed map, so the screen can reach the live view through getWebView.
 * destroyItem drops the entry as the page leaves, so the map holds only the pages the pager
 * currently keeps.
 */
package com.telleza.wxjm.news.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.news.model.NewsModel;
import com.telleza.wxjm.ui.view.ObservableWebView;
import com.telleza.wxjm.util.Constant;
import com.telleza.wxjm.util.widget.MyWebViewClient;

import java.util.ArrayList;

/**
 * Pages of the news content screen: one web view per news, showing its link (or
 * Constant.IP + "news/Clientview/" + id when it has none).
 */
public class NewsContentAdapter extends PagerAdapter {
	private final Context context;
	private final ArrayList<NewsModel> list;
	private final Handler handler;
	/**
	 * Keyed by page position; an entry lives from instantiateItem until destroyItem.
	 */
	private final SparseArray<ObservableWebView> webViews = new SparseArray<ObservableWebView>();

	public NewsContentAdapter(Context context, ArrayList<NewsModel> list, Handler handler) {
		this.context = context;
		this.list = list;
		this.handler = handler;
	}

	/** The web view of the page, or null while that page is not built. */
	public ObservableWebView getWebView(int position) {
		return webViews.get(position);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ObservableWebView webView = new ObservableWebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new MyWebViewClient(context, null, handler));
		NewsModel model = list.get(position);
		String link = model.getLink();
		// A null or empty link falls back to the server's client view of the news id.
		webView.loadUrl(TextUtils.isEmpty(link) ? Constant.IP + "news/Clientview/" + model.getNewsId() : link);
		container.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		webViews.put(position, webView);
		return webView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		webViews.remove(position);
		container.removeView((View) object);
	}
}
