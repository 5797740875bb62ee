/*
 * Shows a paged list of system notices with pull-to-refresh and loading more on scroll. onCreate
 * reads the read filter from the Intent, wires the refresh and scroll listeners, then loadData
 * checks the network before the first loadMessages call. Each request sends the shared page
 * counter and the read filter, and the adapter's loading and error flags gate loadMore.
 */
package com.telleza.wxjm.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;
import android.widget.ListView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.log.NetworkUtils;
import com.common.util.handler.DelayedTaskQueue;

import java.util.HashMap;
import java.util.Map;

public class NoticeSystemActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    SwipeRefreshLayout swipeRefresh;
    ListView listView;

    NoticeSystemAdapter adapter;

    int page = 1;
    private int isRead;
    private DelayedTaskQueue handler = new DelayedTaskQueue();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_refresh_lv);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        listView = (ListView) findViewById(R.id.lv);

        // The "read" extra defaults to 0 and is sent unchanged as is_read on every list request.
        isRead = getIntent().getIntExtra("read", 0);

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
        setTitleMiddleText("系统消息");
        setTitleDivider(R.color.skin_red);
        adapter = new NoticeSystemAdapter(this, this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new NoticeSystemItemClickListener(this));
    }

    private void loadData() {
        boolean networkOK = NetworkUtils.isNetworkAvailable(this);
        if (!networkOK) {
            showToast(R.string.text_network_tip);
            showNetworkErrorState();
        } else {
            showLoadingState();
            loadMessages(true);
        }
    }

    @Override
    public void onRefresh() {
        // Unlike the first load, pull-to-refresh here resets to page 1 and requests without
        // checking the network first.
        page = 1;
        loadMessages(true);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Fires when scrolling stops on the last item of a list already scrolled past its
            // first row; with 20 items, a last visible position of 19 meets getCount() - 1 = 19.
            if (view.getFirstVisiblePosition() > 0 && view.getLastVisiblePosition() >= adapter.getCount() - 1) {
                loadMore();
            }
        }
    }

    private void loadMore() {
        // Marking the adapter as loading before the request stops repeated idle-scroll callbacks
        // from sending duplicate page requests.
        if (adapter.isError() && !adapter.isLoading()) {
            adapter.setLoading(true);
            loadMessages(false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * 获取系统通知列表
     */
    private void loadMessages(boolean refresh) {
        Map<String, String> params = new HashMap<>();
        params.put("p", String.valueOf(page));
        params.put("pcount", "20");
        // refresh is passed to the request so it can tell a first-page load from an appended page;
        // the page size stays at 20.
        params.put("is_read", isRead + "");

        new NoticeSystemListRequest(this, 1, ApiUrls.noticeNotice, "data", params, refresh).execute();
    }
}
