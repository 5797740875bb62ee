/*
 * Shows a paged list of messages from followed editors, with pull-to-refresh, loading more on
 * scroll, and marking a tapped item read when its screen returns a result. The first load is
 * guarded by a network check in loadData. Refresh and scroll paths share the page counter and the
 * adapter's loading and error flags with loadMessages.
 */
package com.telleza.wxjm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;
import android.widget.ListView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.model.message.UserMessage;
import com.telleza.wxjm.log.NetworkUtils;
import com.common.util.handler.DelayedTaskQueue;

import java.util.HashMap;
import java.util.Map;

public class NoticeUserActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    SwipeRefreshLayout swipeRefresh;
    ListView listView;

    NoticeUserAdapter adapter;

    /**
     * Adapter position read by onActivityResult to find the message to mark read.
     */
    int clickedPosition;
    int page = 1;

    private DelayedTaskQueue handler = new DelayedTaskQueue();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_refresh_lv);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        listView = (ListView) findViewById(R.id.lv);

        initRefreshLayout();
        initViews();
        loadData();
    }

    private void initRefreshLayout() {
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(this);
            swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                    android.R.color.holo_orange_light, android.R.color.holo_red_light,
                    android.R.color.holo_green_light);
        }
    }

    private void initViews() {
        setTitleLeftIcon(R.drawable.ic_back);
        setTitleMiddleText("我关注的小编");
        setTitleDivider(R.color.skin_red);
        adapter = new NoticeUserAdapter(this, this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new NoticeUserItemClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 10086, the message at clickedPosition gets is_read set to 1 in memory
        // and the list is redrawn; nothing is sent to the server here, and other request codes are
        // ignored.
        if (requestCode == 10086) {
            UserMessage msg = (UserMessage) adapter.getItem(clickedPosition);
            msg.is_read = 1;
            adapter.notifyDataSetChanged();
        }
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
        page = 1;
        loadMessages(true);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (view.getFirstVisiblePosition() > 0 && view.getLastVisiblePosition() >= adapter.getCount() - 1) {
                loadMore();
            }
        }
    }

    private void loadMore() {
        // Requests the next page only when the adapter reports isError() true and isLoading()
        // false, and sets loading first so a second idle-scroll event does not repeat the request.
        if (adapter.isError() && !adapter.isLoading()) {
            adapter.setLoading(true);
            loadMessages(false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * 获取小编消息展示列表
     */
    private void loadMessages(boolean refresh) {
        Map<String, String> params = new HashMap<>();
        params.put("p", String.valueOf(page));
        params.put("pcount", "20");
        // Unlike the system list, is_read is always sent as "1" here.
        params.put("is_read", "1");

        new NoticeUserListRequest(this, 1, ApiUrls.noticeUser, "data", params, refresh).execute();
    }
}
