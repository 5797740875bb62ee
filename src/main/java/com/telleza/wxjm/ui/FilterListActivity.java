/*
 * Block-list screen: a swipe-to-refresh ListView filled 20 rows per request from the block-list
 * endpoint, plus block and unblock actions by user id. onCreate wires the list and adapter, then
 * checkNetwork either shows the network-error state or shows loading and requests the current
 * page. A refresh resets page to 1. Scrolling to the last row while idle calls loadMore, which the
 * adapter's error and loading flags guard. This class only ever sets page back to 1; it never
 * advances it.
 */
package com.telleza.wxjm.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.common.util.handler.DelayedTaskQueue;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.log.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class FilterListActivity extends BaseActivity
    implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener,
    AdapterView.OnItemClickListener {

  SwipeRefreshLayout refreshLayout;
  ListView listView;
  /**
   * 1-based page number, sent as the "page" parameter.
   */
  int page = 1;

  /**
   * Used only to post the delayed error task when a refresh finds no network.
   */
  private DelayedTaskQueue handler = new DelayedTaskQueue();
  FilterListAdapter adapter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_filter_list);
    refreshLayout = ((SwipeRefreshLayout) findViewById(R.id.filter_refresh_layout));
    listView = ((ListView) findViewById(R.id.filter_list_view));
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

  /**
   * Creates the adapter and attaches the scroll listener. The adapter must exist before any scroll
   * callback, because onScrollStateChanged and loadMore read it.
   */
  private void loadData() {
    setTitleMiddleText("屏蔽列表");
    setTitleDivider(R.color.skin_red);
    setTitleLeftIcon(-1);
    adapter = new FilterListAdapter(this, this);
    adapter.setError(false);
    listView.setOnItemClickListener(this);
    listView.setOnScrollListener(this);
    listView.setAdapter(adapter);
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
   * showLoading is true for the first load and for refresh, and false for load-more, where the
   * adapter's own loading flag tracks progress. "pcount" is fixed at 20 rows per page.
   */
  private void requestPage(boolean showLoading) {
    Map<String, String> params = new HashMap<>();
    params.put("page", page + "");
    params.put("pcount", "20");
    FilterListRequest request =
        new FilterListRequest(this, 1, ApiUrls.userBlockList, "block", params,
            showLoading);
    request.execute();
  }

  @Override public void onConfirm() {
    checkNetwork();
  }

  @Override public void onNetworkUnavailableClick() {
    checkNetwork();
  }

  /**
   * Runs only when the adapter reports isError true and isLoading false. Setting the loading flag
   * before the request stops a second idle scroll from sending a duplicate request.
   */
  private void loadMore() {
    if (adapter.isError() && !adapter.isLoading()) {
      adapter.setLoading(true);
      requestPage(false);
    }
  }

  @Override public void onRefresh() {
    if (checkNetworkAvailable()) {
      page = 1;
      requestPage(true);
    }
  }

  /**
   * Unlike checkNetwork, this leaves the screen state as it is. On no network it posts
   * FilterListErrorTask to run 200 ms later and returns false, so onRefresh skips the request.
   */
  private boolean checkNetworkAvailable() {
    boolean valid = NetworkUtils.isNetworkAvailable(this);
    if (!valid) {
      handler.postDelayed(new FilterListErrorTask(this), 200L);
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

  /**
   * All three conditions must hold. Scrolling has stopped, the first row is off screen (so a list
   * shorter than the screen never triggers), and the last visible position reaches the final
   * index. Example: with 20 rows, a last visible position of 19 is >= 19 and triggers.
   */
  @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
        && view.getFirstVisiblePosition() > 0
        && view.getLastVisiblePosition() >= adapter.getCount() - 1) {
      loadMore();
    }
  }

  @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {

  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
  }

  /**
   * Sends the id as "UidBlock" to the block endpoint and also hands the same id to the request
   * object.
   */
  final void blockUser(int uid) {
    Map<String, String> params = new HashMap<>();
    params.put("UidBlock", uid + "");
    FilterBlockRequest request =
        new FilterBlockRequest(this, 1, ApiUrls.circleBlock, "", params, uid);
    request.execute();
  }

  /**
   * Uses the same "UidBlock" parameter as blockUser, but against the delete-block endpoint.
   */
  final void unblockUser(int openId) {
    Map<String, String> params = new HashMap<>();
    params.put("UidBlock", openId + "");
    FilterUnblockRequest request =
        new FilterUnblockRequest(this, 1, ApiUrls.circleDelBlock, "", params,
            openId);
    request.execute();
  }
}
