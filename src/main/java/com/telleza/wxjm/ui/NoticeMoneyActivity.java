/*
 * Shows wallet notices in a pull-to-refresh list fed by MoneyListRequest, asking for 20 rows per
 * page, with its own loading layout supplied through createLoadingBuilder. onCreate builds the
 * title and adapter, then loads page 1 with newTask true when online, or shows a toast and the
 * network error state when offline. Refresh, confirm and retry reset page to 1 before requesting.
 * Reaching the last row on an idle scroll appends through loadMore with newTask false. An offline
 * swipe refresh schedules MoneyRefreshRunnable after 200 ms instead of requesting.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.common.util.handler.DelayedTaskQueue;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.ui.view.StateLayoutBuilder;

import java.util.HashMap;
import java.util.Map;

public class NoticeMoneyActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
    ListView listView;
    SwipeRefreshLayout swipeRefresh;
    /**
     * One-based page sent as "p"; full reloads set it back to 1.
     */
    int page = 1;
    NoticeMoneyAdapter adapter;
    /**
     * Posts MoneyRefreshRunnable after the 200 ms delay when checkNetwork finds no network.
     */
    private DelayedTaskQueue taskQueue = new DelayedTaskQueue();

    public static void start(Context context) {
        Intent intent = new Intent(context, NoticeMoneyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_common_refresh);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        listView = (ListView) findViewById(R.id.refresh_listview);

        setupRefresh();

        // There are no launch extras to check, so the list is built and loaded immediately.
        setupList();
        initData();
    }

    private void setupRefresh() {
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(this);
            swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                    android.R.color.holo_orange_light, android.R.color.holo_red_light,
                    android.R.color.holo_green_light);
        }
    }

    private void setupList() {
        setTitleLeftIcon(R.drawable.ic_common_back);
        setTitleMiddleText("\u94b1\u5305\u901a\u77e5");
        setTitleDivider(R.color.local_news_divider);

        adapter = new NoticeMoneyAdapter(this, this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new NoticeMoneyItemClickListener(this));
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
     * Only "p" and "pcount" are sent; newTask is true for first or refreshed pages and false for
     * appends.
     */
    private void loadPage(boolean newTask) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("p", "" + page);
        params.put("pcount", "20");

        MoneyListRequest request = new MoneyListRequest(this, 1, ApiUrls.NOTICE_MONEY, "data", params, newTask);
        request.execute();
    }

    /**
     * Proceeds only when the adapter reports isError and not isLoading; loading is set first so
     * repeated idle scrolls do not stack requests.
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
     * When offline, schedules MoneyRefreshRunnable after 200 ms and returns false, which makes
     * onRefresh skip the request.
     */
    private boolean checkNetwork() {
        boolean available = NetworkUtils.isNetworkAvailable(this);
        if(!available) {
            taskQueue.a(new MoneyRefreshRunnable(this), 200L);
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

    /**
     * Replaces the base loading view with wd_money_loading, set as the builder's second view; the
     * inflation passes no parent, so the layout's root layout parameters are not applied here.
     */
    @Override
    protected StateLayoutBuilder createLoadingBuilder() {
        View view = LayoutInflater.from(this).inflate(R.layout.wd_money_loading, null);

        return new StateLayoutBuilder(this).setSecondView(view);
    }
}
