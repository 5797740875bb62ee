/*
 * Lists city headline notices in a pull-to-refresh list, asking for 20 rows per page and filtered
 * by the read value passed to start. onCreate finishes when no read value arrives. Otherwise it
 * sets the title and adapter and, if online, requests page 1 with newTask true. Swipe refresh, the
 * confirm callback and the network-retry click reset page to 1 and request again. An idle scroll
 * that reaches the last row calls loadMore, which requests with newTask false. An offline swipe
 * refresh posts a failure runnable after 200 ms instead of requesting.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;
import android.widget.ListView;

import com.common.util.handler.DelayedTaskQueue;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.log.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class NoticeCityHeadActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
    ListView listView;
    SwipeRefreshLayout swipeRefresh;
    /**
     * One-based page number sent as "p"; every full reload resets it to 1.
     */
    int page = 1;
    CityHeadAdapter adapter;
    /**
     * The "read" extra, sent as is_read; -1 marks it as absent.
     */
    private int readType;
    /**
     * Used only by checkNetwork to post the offline failure runnable.
     */
    private DelayedTaskQueue taskQueue = new DelayedTaskQueue();

    public static void start(Context context, int read) {
        Bundle bundle = new Bundle();
        bundle.putInt("read", read);

        Intent intent = new Intent(context, NoticeCityHeadActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_common_refresh);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        listView = (ListView) findViewById(R.id.refresh_listview);

        // Runs before the argument check, so the refresh listener is attached even when the
        // activity is about to finish.
        setupRefresh();

        if(readArguments()) {
            setupList();
            initData();
        } else {
            finish();
        }
    }

    private void setupRefresh() {
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(this);
            swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                    android.R.color.holo_orange_light, android.R.color.holo_red_light,
                    android.R.color.holo_green_light);
        }
    }

    /**
     * getInt defaults to -1, so a missing bundle or key fails. Any other int, including 0 or other
     * negatives, is accepted.
     */
    private boolean readArguments() {
        boolean verified = false;
        Bundle bundle = getIntent().getExtras();
        if(null != bundle) {
            readType = bundle.getInt("read", -1);
            if(-1 != readType) {
                verified = true;
            }
        }

        return verified;
    }

    private void setupList() {
        setTitleLeftIcon(R.drawable.ic_common_back);
        setTitleMiddleText("\u57ce\u5e02\u5934\u6761");
        setTitleDivider(R.color.local_news_divider);

        adapter = new CityHeadAdapter(this, this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new CityHeadItemClickListener(this));
    }

    private void initData() {
        if(!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.no_network_info);
            showNetworkErrorState();
        } else {
            showLoadingState();
            loadPage(true);
        }
    }

    /**
     * newTask is true for a first or refreshed page and false when appending through loadMore.
     * Each call builds a fresh parameter map from the current page and readType.
     */
    private void loadPage(boolean newTask) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("is_read", "" + readType);
        params.put("p", "" + page);
        params.put("pcount", "20");

        CityHeadRequest request = new CityHeadRequest(
                this, 1, ApiUrls.NOTICE_CITY_HEAD, "data", params, newTask);
        request.execute();
    }

    /**
     * Requests only when the adapter reports isError and not isLoading. Setting loading before the
     * request keeps a second idle scroll from firing a duplicate.
     */
    private void loadMore() {
        if (adapter.isError() && !adapter.isLoading()) {
            adapter.setLoading(true);
            loadPage(false);
        }
    }

    @Override
    public void onConfirm() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            page = 1;
            showLoadingState();
            loadPage(true);
        } else {
            showToast(R.string.no_network_info);
        }
    }

    @Override
    public void onNetworkUnavailableClick() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            page = 1;
            showLoadingState();
            loadPage(true);
        } else {
            showToast(R.string.no_network_info);
        }
    }

    @Override
    protected void onDestroy() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        listView = null;
        super.onDestroy();
    }

    @Override
    public void showNetworkErrorState() {
        if (adapter.getItemCount() <= 0) {
            super.showNetworkErrorState();
        }
    }

    /**
     * When offline, posts CityHeadFailRunnable after 200 ms and returns false, so onRefresh skips
     * the request.
     */
    private boolean checkNetwork() {
        boolean available = NetworkUtils.isNetworkAvailable(this);
        if(!available) {
            taskQueue.a(new CityHeadFailRunnable(this), 200L);
        }

        return available;
    }

    @Override
    public void onRefresh() {
        if(checkNetwork()) {
            page = 1;
            loadPage(true);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (view.getFirstVisiblePosition() > 0) {
                if (view.getLastVisiblePosition() >= adapter.getCount() - 1) {
                    loadMore();
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
