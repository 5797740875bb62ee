/*
 * Shows one channel's cards in a pull-to-refresh RecyclerView and pages through them from the
 * server. newInstance stores the channel in the arguments, and createView reads it back and resets
 * page to 1. initViews wires up the refresh layout, the scroll listener and the click listener.
 * loadData, onRefresh and the retry callbacks reset page and call loadContents(true), while
 * loadMore calls loadContents(false). ChannelContentsRequest then reads and updates the shared
 * page, loadingMore, adapter and refreshLayout fields. The fragment is registered with BusHelper
 * from createView to onDestroyView, so ScrollTopEvent reaches onEvent only while a view exists.
 */
package com.telleza.wxjm.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.common.util.handler.DelayedTaskQueue;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.model.Channel;
import com.telleza.wxjm.event.ScrollTopEvent;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.manager.BusHelper;
import com.telleza.wxjm.ui.adapter.CardListAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 频道内容列表Fragment
 */
public class ChannelContentsFragment extends PagedFragment implements
        SwipeRefreshLayout.OnRefreshListener {

    private Channel channel;

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    /**
     * Created in onCreate rather than with the views, so loaded cards outlive a destroyed and
     * recreated view; loadData checks its card count to choose between a full load and a
     * background refresh.
     */
    CardListAdapter adapter;
    private DelayedTaskQueue delayHandler = new DelayedTaskQueue();

    /**
     * *************************** lifecycle *******************************
     */
    public static ChannelContentsFragment newInstance(Channel channel) {
        Bundle arguments = new Bundle();
        // The id is also stored on its own, so getPageSize can answer before the channel field has
        // been read from the arguments.
        arguments.putInt("extra_channel_id", channel.getId());
        arguments.putParcelable("extra_channel", channel);
        ChannelContentsFragment fragment = new ChannelContentsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getPageSize() {
        // Returns the channel id, which loadContents sends as chan_id and ChannelTabsFragment uses
        // to identify the current tab; hashCode() is the last fallback.
        return channel != null ? channel.getId() : getArguments().getInt("extra_channel_id", hashCode());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new CardListAdapter(activity);
        // Footer state 2 keeps loadMore idle until a first refresh returns a full page.
        adapter.setFooterState(2);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        channel = bundle.getParcelable("extra_channel");
        page = 1;

        BusHelper.register(this);
        Logger.logDebug("========createView:" + channel.getId());

        View view = inflater.inflate(R.layout.rl_recycler_view, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rl_recyclerview);
        return view;
    }

    @Override
    public void initViews() {
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.sr_refresh);
        setupRefreshLayout();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ChannelContentsScrollListener(this));
        adapter.setItemListener(new CardClickListener(this));
    }

    @Override
    public void onDestroyView() {
        refreshLayout = null;
        // The views are nulled here, so the delayed tasks and request callbacks, which check
        // refreshLayout for null, leave a detached layout alone.
        recyclerView = null;
        BusHelper.unregister(this);
        super.onDestroyView();
    }

    private void setupRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                    android.R.color.holo_orange_light, android.R.color.holo_red_light,
                    android.R.color.holo_green_light);
        }
    }

    /**
     * ************************** events *************************************************
     * 	onRefresh
     * 	load more
     *  checkNetwork
     */
    @Override
    public void onRefresh() {
        if (checkNetwork()) {
            page = 1;
            loadContents(true);
        }
    }

    @Override
    protected LoadTiming getLoadTiming() {
        return LoadTiming.WHEN_CREATED;
    }

    @Override
    protected void loadData() {
        // With cards already shown, only the refresh spinner appears and the reload waits for the
        // platform's medium animation time; with no cards, the loading state appears and the
        // request starts at once. Without network, the error page appears only when there is
        // nothing to show.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (adapter.getCardCount() <= 0) {
                showLoading();
                loadContents(true);
            } else {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                }
                delayHandler.postDelayed(new LoadContentsTask(this), getResources().getInteger(android.R.integer.config_mediumAnimTime));
            }
        } else if (adapter.getCardCount() <= 0) {
            showError();
        }
    }

    /**
     * 加载当前栏目更多新闻
     */
    void loadContents(boolean refresh) {
        Logger.logDebug("========reqContents:" + channel.getId());

        Map<String, String> params = new HashMap<>();
        // page is not reset here: callers set it to 1 for a refresh, and each successful response
        // increments it. For example, after the first load and one load-more have both succeeded,
        // page is 3, so the next loadMore asks for page 3 with pcount 20.
        params.put("chan_id", "" + getPageSize());
        params.put("page", "" + page);
        params.put("pcount", PCOUNT + "");
        new ChannelContentsRequest(this, Request.Method.POST, ApiUrls.channelContentList, "", params, refresh).execute();
    }

    @Override
    public void showError() {
        if (adapter.getCardCount() <= 0) {
            super.showError();
        }
    }

    @Override
    public void onNetworkUnavailableClick() {
        // Both retry callbacks restart from page 1 with the full loading state, or show a toast if
        // the network is still down.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            page = 1;
            showLoading();
            loadContents(true);
        } else {
            showToastResource(R.string.network_invisible);
        }
    }

    @Override
    public void onConfirm() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            page = 1;
            showLoading();
            loadContents(true);
        } else {
            showToastResource(R.string.network_invisible);
        }
    }

    private boolean checkNetwork() {
        final boolean networkOK = NetworkUtils.isNetworkAvailable(activity);
        if (!networkOK) {
            // The toast is posted 200 ms later, and the same task stops the spinner and clears
            // loadingMore.
            delayHandler.postDelayed(new ShowNetworkErrorTask(this), 200L);
        }
        return networkOK;
    }

    static final int PCOUNT = 20;
    /**
     * Set by loadMore and cleared by every request outcome and by ShowNetworkErrorTask, so
     * loadMore starts no second request while one is pending.
     */
    boolean loadingMore = false;
    int page = 1;

    final void loadMore() {
        // footer state 1: more pages can be loaded
        if (adapter.getFooterState() == 1 && !loadingMore) {
            loadingMore = true;
            loadContents(false);
        }
    }

    @Override
    public void onDestroy() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        super.onDestroy();
    }

    /**
     * 点击导航，滑动至顶部
     */
    public void onEvent(ScrollTopEvent event) {
        Log.e("tag", "--------------------------" + getUserVisibleHint());
        recyclerView.scrollToPosition(0);
    }
}
