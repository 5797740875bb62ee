/*
 * Loads one user's articles into ArticleAdapter, shown in a RecyclerView. loadData resets page to
 * 1 and sends a refreshing request when online. ArticleScrollListener calls loadMore at the list's
 * end, and loadMore sends a non-refreshing request. isLoadingMore is shared with
 * ArticleListRequest, which receives this fragment, so only one page request runs at a time.
 */
package com.telleza.wxjm.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.telleza.wxjm.MyApplication;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.model.personal.Article;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.manager.ApiParams;

import java.util.HashMap;
import java.util.Map;

/**
 * The "文章" tab of a personal home page: the articles of the user in the "uid" argument, 10 a page.
 */
public class ArticleListFragment extends BaseFragment implements ArticleClickListener {

	/** Articles of one author. */
	static final String ARTICLE_LIST_URL = ApiUrls.userArticle;

	/**
	 * Read from the arguments in createView and sent as the "uid" request parameter.
	 */
	private String userId;

	RecyclerView recyclerView;
	ArticleAdapter adapter;

	/**
	 * Sent as the "page" parameter; createView and loadData set it back to 1.
	 */
	int page = 1;
	boolean isLoadingMore = false;

	public static ArticleListFragment newInstance(String uid) {
		Bundle args = new Bundle();
		args.putString("uid", uid);
		ArticleListFragment f = new ArticleListFragment();
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new ArticleAdapter(activity);
		adapter.setOnItemClickListener(this);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		userId = getArguments().getString("uid");
		// A recreated view starts again from the first page rather than from an earlier page
		// number.
		page = 1;
		return inflater.inflate(R.layout.layout_recyclerview, container, false);
	}

	@Override
	public void initViews() {
		recyclerView = (RecyclerView) rootView.findViewById(R.id.view_recycler);
		recyclerView.setLayoutManager(new LinearLayoutManager(activity));
		recyclerView.setAdapter(adapter);
		recyclerView.addOnScrollListener(new ArticleScrollListener(this));
	}

	@Override
	protected LoadTiming getLoadTiming() {
		return LoadTiming.WHEN_CREATED;
	}

	@Override
	protected void loadData() {
		// When offline with articles already listed, nothing changes and the existing rows stay
		// visible.
		if (NetworkUtils.isNetworkAvailable(activity)) {
			page = 1;
			requestArticles(true);
		} else if (adapter.getArticleCount() <= 0) {
			showError();
		}
	}

	@Override
	public void onNetworkUnavailableClick() {
		// A tap on the error page retries from the first page.
		showLoading();
		loadData();
	}

	@Override
	public void onConfirm() {
		// The confirm action takes the same retry path as a tap on the error page.
		onNetworkUnavailableClick();
	}

	private void requestArticles(boolean refresh) {
		Map params = new HashMap();
		params.put("page", "" + page);
		// pcount 10 matches the under-10 last-page test in ArticleListRequest.
		params.put("pcount", "10");
		params.put("uid", userId);
		ApiParams.putDeviceInfo(params, false);
		ArticleListRequest request = new ArticleListRequest(this, Request.Method.POST, ARTICLE_LIST_URL, "data", params, refresh);
		request.execute();
	}

	final void loadMore() {
		// Both checks are needed because idle scroll events can repeat at the bottom; only the
		// first one, while the footer shows loading, sends a request.
		if (adapter.getFooterState() == ArticleAdapter.FOOTER_STATE_LOADING && !isLoadingMore) {
			// ArticleListRequest clears it when the page arrives or fails.
			isLoadingMore = true;
			requestArticles(false);
		}
	}

	@Override
	public void onItemClick(View view, int position) {
		// The tapped position is used directly as an index into getArticles().
		Article article = adapter.getArticles().get(position);
		MyApplication.toOurApp(activity, article.type, article.title, article.url, article.id);
	}
}
