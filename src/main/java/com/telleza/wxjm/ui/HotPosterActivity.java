/*
 * Recommended-posts screen: a RecyclerView with swipe-to-refresh, filled 20 posts per request from
 * the push-list endpoint. onCreate wires the adapter, the scroll and item listeners, then
 * checkNetwork shows the network-error state or requests the current page. Refresh resets page to
 * 1. Load-more requests go through loadMore, which the adapter's load state and the loadingMore
 * flag guard.
 */
package com.telleza.wxjm.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.common.util.handler.DelayedTaskQueue;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.ui.adapter.PostAdapter;

import java.util.HashMap;
import java.util.Map;

public class HotPosterActivity extends BaseActivity
    implements SwipeRefreshLayout.OnRefreshListener {

  SwipeRefreshLayout refreshLayout;
  RecyclerView recyclerView;
  /**
   * 1-based page number, sent as "page".
   */
  int page = 1;

  private DelayedTaskQueue handler = new DelayedTaskQueue();
  PostAdapter adapter;
  /**
   * loadMore sets this before requesting. This class never clears it, and loadMore stays blocked
   * until it is false again.
   */
  boolean loadingMore = false;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_hot_poster);
    refreshLayout = ((SwipeRefreshLayout) findViewById(R.id.hot_poster_refresh_layout));
    recyclerView = ((RecyclerView) findViewById(R.id.hot_poster_list));
    setupList();
    loadData();
    checkNetwork();
  }

  private void setupList() {
    if (refreshLayout != null) {
      refreshLayout.setOnRefreshListener(this);
      refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
          android.R.color.holo_orange_light, android.R.color.holo_red_light,
          android.R.color.holo_green_light);
    }
  }

  private void loadData() {
    setTitleMiddleText("热帖推荐");
    setTitleLeftIcon(R.drawable.back_dark);
    setTitleDivider(R.color.skin_red);
    adapter = new PostAdapter(this);
    adapter.setLoadState(2);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
    recyclerView.addOnScrollListener(new HotPosterScrollListener(this));
    adapter.setListener(new HotPosterItemListener(this));
  }

  private void checkNetwork() {
    if (!NetworkUtils.isNetworkAvailable(this)) {
      showToast(R.string.tips_network_unavailable);
      showNetworkErrorState();
    } else {
      showLoadingState();
      requestPage(true);
    }
  }

  /**
   * showLoading is true for the first load and for refresh, and false for load-more.
   */
  private void requestPage(boolean showLoading) {
    Map<String, String> params = new HashMap<>();
    params.put("page", page + "");
    params.put("pcount", "20");
    HotPosterRequest request =
        new HotPosterRequest(this, 1, ApiUrls.circlePushList, "data", params,
            showLoading);
    request.execute();
  }

  /**
   * Proceeds only when the adapter's load state equals 1 and no load-more request is already in
   * flight.
   */
  final void loadMore() {
    if (adapter.getLoadState() == 1 && !loadingMore) {
      loadingMore = true;
      requestPage(false);
    }
  }

  @Override public void onConfirm() {
    checkNetwork();
  }

  @Override public void onNetworkUnavailableClick() {
    checkNetwork();
  }

  @Override public void onRefresh() {
    if (checkNetworkAvailable()) {
      page = 1;
      requestPage(true);
    }
  }

  /**
   * On no network it posts HotPosterFailRunnable to run 200 ms later and returns false, so
   * onRefresh sends nothing and leaves the screen state as it is.
   */
  private boolean checkNetworkAvailable() {
    boolean valid = NetworkUtils.isNetworkAvailable(this);
    if (!valid) {
      handler.postDelayed(new HotPosterFailRunnable(this), 200L);
    }
    return valid;
  }

  /**
   * Stops the refresh spinner before the base class tears the screen down.
   */
  @Override public void onDestroy() {
    if (refreshLayout != null) {
      refreshLayout.setRefreshing(false);
    }
    super.onDestroy();
  }
}
