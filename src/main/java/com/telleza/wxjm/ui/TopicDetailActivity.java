/*
 * Shows the posts of one topic in a paged RecyclerView with pull-to-refresh, load-more, likes and
 * a send-post button. start packs topic_id and title. onCreate registers on the bus, checks the
 * arguments (a non-zero id and a non-empty title), sets up the list and requests page 1 with 20
 * items. The page counter and the isLoadingMore flag are shared with the request and
 * scroll-listener classes. Refresh and a successful new post reset the counter to 1 and request
 * again.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.common.util.handler.DelayedTaskQueue;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.event.PosterRecommendEvent;
import com.telleza.wxjm.event.SendPostSuccess;
import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.log.SettingsStore;
import com.telleza.wxjm.manager.BusHelper;
import com.telleza.wxjm.ui.adapter.PostAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 话题的详情
 */
public class TopicDetailActivity extends BaseActivity implements OnRefreshListener {

    private int topicId;
    private String topicTitle;
    PostAdapter adapter;
    /**
     * Sent as the page parameter. Refresh and SendPostSuccess reset it to 1.
     */
    int page = 1;
    SwipeRefreshLayout swipeRefresh;
    RecyclerView recyclerView;
    private DelayedTaskQueue taskQueue = new DelayedTaskQueue();
    /**
     * Set true before a load-more request so repeated scroll callbacks do not send duplicate
     * requests.
     */
    boolean isLoadingMore = false;

    public static void start(Context context, int topicId, String topicTitle) {
        Bundle args = new Bundle();
        args.putInt("topic_id", topicId);
        args.putString("title", topicTitle);
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Registration happens before the argument check, so onDestroy still unregisters when the
        // activity finishes early.
        BusHelper.register(this);
        setupRefresh();
        if (loadArguments()) {
            setupRecycler();
            loadPosts();
        } else {
            finish();
        }
    }

    private void setupRefresh() {
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(this);
            swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                    android.R.color.holo_orange_light, android.R.color.holo_red_light, android.R.color.holo_green_light);
        }
    }

    /**
     * The confirm action and the network-error retry both rerun the full first load, including the
     * loading state.
     */
    @Override
    public void onConfirm() {
        loadPosts();
    }

    @Override
    public void onNetworkUnavailableClick() {
        loadPosts();
    }

    private boolean loadArguments() {
        boolean loadFlag = false;
        Bundle args = getIntent().getExtras();
        if (args != null) {
            // Missing values default to 0 and "", and either default makes loadArguments return
            // false.
            topicId = args.getInt("topic_id", 0);
            topicTitle = args.getString("title", "");
            if (topicId != 0 && !TextUtils.isEmpty(topicTitle)) {
                loadFlag = true;
            }
        }
        return loadFlag;
    }

    private void setupRecycler() {
        setTitleMiddleText(topicTitle);
        setTitleLeftIcon(R.drawable.ic_titlebar_back);
        setTitleRightIcon(R.drawable.ic_send_poster);
        setTitleDivider(R.color.theme_divider_medium_high);
        adapter = new PostAdapter(this);
        // Load-more only runs when the adapter's state is 1, so the initial state 2 blocks it
        // until the state changes.
        adapter.setLoadState(2);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new TopicDetailScrollListener(this));

        adapter.setListener(new TopicPostListener(this));
    }

    /**
     * 点赞后的数据处理
     *
     * @param event 点赞事件
     */
    public void onEvent(PosterRecommendEvent event) {
        // A code of 0 with a SUCCESS result saves a flag under the recommend prefix plus shareId,
        // so the like persists, and then updates the adapter. An empty shareId does nothing.
        if (event.code == 0) {
            if (ResultCode.fromCode(this, event.result.code) == ResultCode.SUCCESS) {//点赞成功
                if (!TextUtils.isEmpty(event.shareId)) {
                    SettingsStore.getInstance().putBoolean(AppConfig.getRecommendKeyPrefix() + event.shareId, true);
                    adapter.markLiked(event.shareId);
                }
            } else {
                showToast(R.string.data_error);
            }
        } else {
            // Uses the server message when one is present and otherwise a generic data error.
            if (event.result != null && !TextUtils.isEmpty(event.result.message)) {
                showToast(event.result.message);
            } else {
                showToast(R.string.data_error);
            }
        }
    }

    private void loadPosts() {
        if (!NetworkUtils.isConnected(this)) {
            showToast(R.string.network_error);
            showNetworkErrorState();
        } else {
            showLoadingState();
            // The first load passes hasCache true, while load-more passes false.
            requestPosts(true);
        }
    }

    private void requestPosts(boolean hasCache) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("pcount", "20");//一页取20条
        params.put("topic_id", topicId + "");
        new TopicDetailRequest(this, 1, ApiUrls.TOPIC_POSTS, params, hasCache).execute();
    }

    final void loadMoreIfNeeded() {
        //可以加载更多且没有在加载
        if (adapter.getLoadState() == 1 && !isLoadingMore) {
            isLoadingMore = true;//标记改为正在加载
            requestPosts(false);
        }
    }

    @Override
    public void onRefresh() {
        if (checkNetwork()) {
            // Resets to page 1 only when connected. Otherwise checkNetwork schedules the failure
            // runnable.
            page = 1;
            requestPosts(true);
        }
    }

    private boolean checkNetwork() {
        boolean networkFlag = NetworkUtils.isConnected(this);
        if (!networkFlag) {
            // The failure handling runs 200 ms later on the activity's own queue.
            taskQueue.postDelayed(new TopicDetailFailRunnable(this), 200L);
        }
        return networkFlag;
    }

    @Override
    public void onDestroy() {
        if (swipeRefresh != null) {
            // Stops any visible refresh spinner before the views go away.
            swipeRefresh.setRefreshing(false);
        }
        BusHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRightClick() {//发送帖子
        // Opens the send-post screen with type 2 and this topic's id and title.
        SendPosterActivity.startWithPlate(this, 2, topicId, topicTitle);
    }

    public void onEvent(SendPostSuccess event) {
        // After a post succeeds, the list reloads from the first page with the cache allowed.
        page = 1;
        requestPosts(true);
    }
}
