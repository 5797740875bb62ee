/*
 * Shows the user's follows in a RecyclerView with pull-to-refresh and load-more when scrolled to
 * the bottom. requestPage sends pageIndex and a page size of 20 through FollowListRequest. That
 * request's callbacks update the adapter, pageIndex, loadingMore and the refresh spinner.
 * loadingMore is the shared guard that keeps loadNextPage and onRefresh from overlapping requests.
 * Offline cases go to the error view or to RefreshFailedTask.
 */
package com.telleza.wxjm.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.log.NetworkUtils;
import com.common.util.handler.DelayedTaskQueue;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的关注列表,支持下拉刷新和滑动到底部加载更多
 */
@SuppressWarnings("deprecation")
public class FollowListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    FollowListAdapter adapter;

    private DelayedTaskQueue handler = new DelayedTaskQueue();

    /**
     * 当前页码,在第一次进入页面时的默认值为1,{@link #requestPage(boolean)}方法将在请求参数中使用该值作为页码参数
     */
    int pageIndex = 1;

    /**
     * 是否正在加载更多,在{@link #loadNextPage()}中设为true,请求结束后设为false
     */
    boolean loadingMore = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built in onCreate, after onAttach has set activity, so it survives view
        // recreation along with its loaded items.
        adapter = new FollowListAdapter(this, activity);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow_list, container, false);
        return view;
    }

    @Override
    public void initViews() {
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        setupRefresh();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new FollowListScrollListener(this));
    }

    private void setupRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
                    android.R.color.holo_red_light, android.R.color.holo_green_light);
        }
    }

    @Override
    public void onDestroyView() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        super.onDestroyView();
    }

    @Override
    protected LoadTiming getLoadTiming() {
        // Arms the load once in onCreate, so the first page is fetched on the first visible resume
        // rather than on every view rebuild.
        return LoadTiming.WHEN_CREATED;
    }

    @Override
    protected void loadData() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // With no data yet, the page is fetched at once. With data already shown, the refresh
            // is posted after the platform's medium animation time.
            if (adapter.getDataCount() <= 0) {
                requestPage(true);
            } else {
                handler.postDelayed(new FirstPageReloadTask(this), getResources().getInteger(android.R.integer.config_mediumAnimTime));
            }
        } else {
            // When offline with data already listed, the list is kept; only an empty list switches
            // to the error view.
            if (adapter.getDataCount() <= 0) {
                showError();
            }
        }
    }

    void requestPage(boolean flag) {
        Map temp = new HashMap();
        temp.put("p", pageIndex + "");
        // The page size 20 must stay equal to the 20 that FollowListRequest compares against to
        // decide whether more pages exist.
        temp.put("pcount", "20");
        new FollowListRequest(this, 1, ApiUrls.noticeMyFollow, "", temp, flag).execute();
    }

    final void loadNextPage() {
        // Requests a page only while the footer says more may exist and no next-page request is
        // pending. The request callbacks clear loadingMore.
        if (adapter.getFooterState() == FollowListAdapter.FOOTER_LOADING && !loadingMore) {
            loadingMore = true;
            requestPage(false);
        }
    }

    @Override
    public void onRefresh() {
        if (loadingMore) {
            // A next-page request is still in flight; its response would advance pageIndex after the reset.
            refreshLayout.setRefreshing(false);
            return;
        }
        if (checkNetwork()) {
            // Resetting to 1 makes the response replace the list; a successful response then
            // advances pageIndex to 2.
            pageIndex = 1;
            requestPage(true);
        }
    }

    private boolean checkNetwork() {
        boolean flag = NetworkUtils.isNetworkAvailable(activity);
        if (!flag) {
            // When offline, RefreshFailedTask ends the refresh after 200 ms.
            handler.postDelayed(new RefreshFailedTask(this), 200);
        }
        return flag;
    }
}
