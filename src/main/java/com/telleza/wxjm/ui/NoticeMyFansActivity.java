/*
 * Shows a paged list of the current user's fans, with pull-to-refresh, loading more on scroll, and
 * follow actions fed back through an event bus. Loading starts in onCreate through loadData, which
 * checks the network before calling loadFans; the swipe listener, the retry callbacks and the
 * scroll listener reach the same request by other paths. Each path shares the page counter and the
 * adapter's loading and error flags. The bus registration made in onCreate is released in
 * onDestroy, so AttentionUserEvent results reach onEvent only while the screen exists.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.ListView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.event.AttentionUserEvent;
import com.telleza.wxjm.manager.BusHelper;
import com.telleza.wxjm.log.NetworkUtils;
import com.common.util.handler.DelayedTaskQueue;

import java.util.HashMap;
import java.util.Map;

public class NoticeMyFansActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    public static void start(Context context) {
        Intent intent = new Intent(context, NoticeMyFansActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    SwipeRefreshLayout swipeRefresh;
    ListView listView;

    NoticeFansAdapter adapter;

    /**
     * Page number sent as "p" on each request; starts at 1, and every full reload (retry or
     * pull-to-refresh) resets it to 1 before requesting.
     */
    int page = 1;

    private DelayedTaskQueue handler = new DelayedTaskQueue();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_refresh_lv);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        listView = (ListView) findViewById(R.id.lv);

        // Registered here and unregistered in onDestroy; without the pairing the bus would keep
        // delivering AttentionUserEvent to a destroyed activity.
        BusHelper.register(this);

        initRefreshLayout();
        initViews();
        loadData();
    }

    private void initRefreshLayout() {
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(this);
            swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                    android.R.color.holo_orange_light, android.R.color.holo_red_light, android.R.color.holo_green_light);
        }
    }

    private void initViews() {
        setTitleLeftIcon(R.drawable.ic_back);
        setTitleMiddleText("我的粉丝");
        setTitleDivider(R.color.skin_red);
        adapter = new NoticeFansAdapter(this, this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new FansItemClickListener(this));
    }

    private void loadData() {
        // Offline on first open: a toast plus the error state; otherwise the loading state is
        // shown and the first page is requested with isFirst true.
        boolean networkOK = NetworkUtils.isNetworkAvailable(this);
        if (!networkOK) {
            showToast(R.string.text_network_tip);
            showNetworkErrorState();
        } else {
            showLoadingState();
            loadFans(true);
        }
    }


    /**
     * 获取我的粉丝列表
     */
    private void loadFans(boolean isFirst) {
        Map<String, String> params = new HashMap<>();
        // The page size is fixed at 20 per request, so page 1 asks for items 1 to 20 of the fan
        // list.
        params.put("p", page + "");
        params.put("pcount", "20");

        // isFirst tells FansListRequest whether this is a full first-page load (true) or an
        // appended page from loadMore (false).
        new FansListRequest(this, 1, ApiUrls.noticeMyFans,
                "data", params, isFirst).execute();
    }

    private void loadMore() {
        // Requests more only when the adapter reports isError() true and isLoading() false;
        // setting loading first keeps repeated idle-scroll callbacks from firing duplicate
        // requests.
        if (adapter.isError() && !adapter.isLoading()) {
            adapter.setLoading(true);
            loadFans(false);
        }
    }

    @Override
    public void onConfirm() {
        // Retry from the base activity's confirm action; it restarts from page 1 if the network is
        // back, otherwise it only shows the network toast and leaves the current state.
        if (NetworkUtils.isNetworkAvailable(this)) {
            page = 1;
            showLoadingState();
            loadFans(true);
        } else {
            showToast(R.string.text_network_tip);
        }
    }

    @Override
    public void onNetworkUnavailableClick() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            page = 1;
            showLoadingState();
            loadFans(true);
        } else {
            showToast(R.string.text_network_tip);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any running refresh spinner before the view is torn down.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        listView = null;

        BusHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * 因为还有下拉刷新，当有数据时候，请不要显示showNetworkErrorState
     */
    @Override
    public void showNetworkErrorState() {
        // With items already shown, a failed pull-to-refresh keeps the list visible instead of
        // replacing it with the full-screen error state; only an empty adapter gets the error
        // view.
        if (adapter.getItemCount() <= 0) {
            super.showNetworkErrorState();
        }
    }

    /**
     * 下拉刷新的检查网络
     */
    private boolean checkNetwork() {
        boolean networkOK = NetworkUtils.isNetworkAvailable(this);
        if (!networkOK) {
            // When offline, a FansRefreshRunnable is queued to run 200 ms later, and false tells
            // onRefresh to skip the request.
            handler.postDelayed(new FansRefreshRunnable(this), 200);
        }
        return networkOK;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from page 1 only when checkNetwork passes.
        if (checkNetwork()) {
            page = 1;
            loadFans(true);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Triggers when scrolling stops with the last item visible and the list scrolled past
            // its first row, e.g. with 20 items getCount() is 20, so a last visible position of 19
            // qualifies; the first-position check keeps a list that fits on one screen from
            // loading more.
            if (view.getFirstVisiblePosition() > 0 && view.getLastVisiblePosition() >= adapter.getCount() - 1) {
                loadMore();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * 关注粉丝
     */
    public void onEvent(AttentionUserEvent event) {
        // A code of 0 means the request completed, and the server result code then decides between
        // marking the shared user as followed and a generic failure toast; any other code shows
        // the server message if present, else the same generic text.
        if (event.code == 0) {
            ResultCode resultCode = ResultCode.fromCode(this, event.result.code);
            if (resultCode == ResultCode.SUCCESS) {
                if (!TextUtils.isEmpty(event.shareId)) {
                    adapter.markFollowed(event.shareId);
                }
            } else {
                showToast("关注失败");
            }
        } else {
            if (event.result != null && !TextUtils.isEmpty(event.result.message)) {
                showToast(event.result.message);
            } else {
                showToast("关注失败");
            }
        }
    }
}
