/*
 * Lists the users who praised one poster, requesting pages of 20 from the praise endpoint. start()
 * passes the poster id, and onCreate finishes the activity without one, or else sets up the list
 * and loads page 1. Pull-to-refresh resets page to 1. Stopping a scroll at the last row calls
 * loadMore, which relies on the adapter's hasMore and loading flags to allow one request at a
 * time.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Request;
import com.common.util.handler.DelayedTaskQueue;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.ui.adapter.PraiseUserListAdapter;

import java.util.HashMap;
import java.util.Map;

public class PraiseListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    SwipeRefreshLayout refreshLayout;
    ListView listView;

    PraiseUserListAdapter adapter;

    /**
     * Runs PraiseErrorRunnable 200 ms after a refresh finds no network.
     */
    private DelayedTaskQueue handler = new DelayedTaskQueue();
    /**
     * Page number sent to the server; it starts at 1 and goes back to 1 on refresh.
     */
    int page = 1;

    private String postId;

    public static void start(Context context, String postId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", postId);
        Intent intent = new Intent(context, PraiseListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_praise_list);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.praise_refresh_view);
        listView = (ListView) findViewById(R.id.praise_list_view);

        setupRefresh();

        if (!readExtras()) {
            finish();
            return;
        }

        setupList();

        loadData();
    }

    private void setupRefresh() {

        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                    android.R.color.holo_orange_light, android.R.color.holo_red_light,
                    android.R.color.holo_green_light);
        }
    }

    @Override
    public void onConfirm() {
        loadData();
    }

    @Override
    public void onNetworkUnavailableClick() {
        loadData();
    }

    /**
     * Returns true only for a non-empty "id" extra; a missing key yields the "" default and fails.
     */
    private boolean readExtras() {

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            postId = bundle.getString("id", "");
            return !TextUtils.isEmpty(postId);
        }

        return false;
    }

    private void setupList() {
        setTitleMiddleText("看看都谁点赞了~");
        setTitleLeftIcon(-1);
        adapter = new PraiseUserListAdapter(this);
        // loadMore requests while PraiseUsersRequest reports more pages; no error footer at first.
        adapter.setError(false);

        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        listView.setAdapter(adapter);
    }

    private void loadData() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.network_exception);
            showNetworkErrorState();
        } else {
            showLoadingState();
            requestPraises(true);
        }
    }

    /**
     * Loads and refreshes show error popups, while loadMore passes false.
     */
    private void requestPraises(boolean popErrorMsg) {

        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("pcount", "20");
        params.put("id", postId);

        PraiseUsersRequest request = new PraiseUsersRequest(this, Request.Method.POST,
                ApiUrls.PRAISE_LIST, "data", params, popErrorMsg);
        request.execute();
    }

    /**
     * The loading flag is set before the request, so more idle scroll events at the bottom cannot
     * start a second request for the same page.
     */
    private void loadMore() {
        if (adapter.hasMore() && !adapter.isLoading()) {
            adapter.setLoading(true);
            requestPraises(false);
        }
    }

    @Override
    public void onRefresh() {
        if (checkNetwork()) {
            page = 1;
            requestPraises(true);
        }
    }

    private boolean checkNetwork() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            return true;
        } else {
            handler.postDelayed(new PraiseErrorRunnable(this), 200);
            return false;
        }
    }


    @Override
    public void onDestroy() {
        // Stops the refresh spinner before the activity is torn down.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Loads more only after the list has scrolled past its first row and the last visible row
        // reaches the last item. For example, with 25 items, the last visible position 24 is at
        // least 24, so loadMore runs; a list that fits on screen never triggers it.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (absListView.getFirstVisiblePosition() > 0) {
                if (absListView.getLastVisiblePosition() >= adapter.getCount() - 1) {
                    loadMore();
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }
}
