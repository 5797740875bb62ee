/*
 * Fragment showing the riches user ranking as a paged list with pull-to-refresh and load-more.
 * Each load goes through loadData(boolean), which sends page and pcount 20 in a RichesListRequest.
 * That request's callbacks advance page, set the adapter's load state and clear loadingMore.
 * Scrolling to the end calls loadMore, which proceeds only when the load state is 1 and no load is
 * running. Between view creation and view destruction the fragment is registered on the event bus,
 * and its follow and unfollow event handlers update the matching adapter row.
 */
package com.telleza.wxjm.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.event.AttentionUserEvent;
import com.telleza.wxjm.event.CancelAttentionUserEvent;
import com.telleza.wxjm.manager.BusHelper;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.ui.adapter.UserListAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 富豪榜列表
 */
public class RichesListFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    UserListAdapter adapter;

    /**
     * Id of the logged-in user, set on view creation and after a login started from a follow tap;
     * RichesItemListener compares it to block self-follows.
     */
    String userId;
    /**
     * Next page to request; RichesListRequest increments it on each successful response, and
     * onRefresh resets it to 1.
     */
    int page = 1;
    /**
     * Set while a load-more request is running so scroll events do not start a second one; the
     * request callbacks and LoadFailRunnable clear it.
     */
    boolean loadingMore = false;

    private com.common.util.handler.DelayedTaskQueue handler = new com.common.util.handler.DelayedTaskQueue();

    // Lets the helper classes of this fragment start a load
    static void requestData(RichesListFragment fragment, boolean refresh) {
        fragment.loadData(refresh);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created here rather than with the view, so the same adapter and its
        // loaded users are kept when the view is recreated.
        adapter = new UserListAdapter(activity);
    }

    @Override
    public View createView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView.
        BusHelper.register(this);
        View view = inflater.inflate(R.layout.fragment_rank_list, container, false);
        if (LoginManager.getInstance(activity).isLoggedIn()) {
            userId = LoginManager.getInstance(getActivity()).getLoginInfo().user.id;
        }
        return view;
    }

    @Override
    public void initViews() {
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        initRefresh();

        // 添加Adapter
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        adapter.setListener(new RichesItemListener(this));
        recyclerView.addOnScrollListener(new RichesListScrollListener(this));
    }


    private void initRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                    android.R.color.holo_orange_light, android.R.color.holo_red_light,
                    android.R.color.holo_green_light);
        }
    }
    @Override
    public void onDestroyView() {
        // Stops the spinner before the view goes away.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        BusHelper.unregister(this);
        super.onDestroyView();
    }

    @Override
    protected LoadTiming getLoadTiming() {
        return LoadTiming.WHEN_CREATED;
    }

    @Override
    protected void loadData() {
        // With network and no users yet, this loads at once; with users already shown, it starts
        // the spinner and passes a DelayedLoadRunnable and the medium animation time to handler.a.
        // When offline, the error view appears only when there is nothing to show.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (adapter.getUserCount() <= 0) {
                loadData(true);
            } else {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                }
                handler.a(new DelayedLoadRunnable(this),
                        getResources().getInteger(android.R.integer.config_mediumAnimTime));
            }
        } else if (adapter.getUserCount() <= 0) {
            showError();
        }
    }

    /**
     * 关注事件
     * @param event 关注事件
     */
    public void onEvent(AttentionUserEvent event) {
        // event.result is read here only when event.code is 0; a non-zero code shows the result's
        // message if there is one, otherwise a generic failure toast.
        if (event.code == 0) {
            ResultCode rs = ResultCode.fromCode(getContext(), event.result.code);
            if (rs == ResultCode.SUCCESS) {
                // The row is updated only for a success that carries a non-empty shareId.
                if (!TextUtils.isEmpty(event.shareId)) {
                    adapter.followUser(event.shareId);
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

    public void onEvent(CancelAttentionUserEvent event) {
        // Mirrors the follow handler, but removes the follow mark through unfollowUser.
        if (event.code == 0) {
            ResultCode rs = ResultCode.fromCode(activity, event.result.code);
            if (rs == ResultCode.SUCCESS) {
                if (!TextUtils.isEmpty(event.shareId)) {
                    adapter.unfollowUser(event.shareId);
                }
            } else {
                showToast("取消关注失败");
            }
        } else {
            if (event.result != null && !TextUtils.isEmpty(event.result.message)) {
                showToast(event.result.message);
            } else {
                showToast("取消关注失败");
            }
        }
    }

    /**
     * Builds the request for the current page with 20 users per page; RichesListRequest treats a
     * shorter page as the last one.
     */
    private void loadData(boolean refresh) {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("pcount", "20");
        new RichesListRequest(this, 1,
                ApiUrls.circleWealthList, "data", params, refresh).execute();
    }

    final void loadMore() {
        // RichesListRequest sets load state 1 after a full page; together with loadingMore, this
        // keeps at most one load-more request in flight.
        if (adapter.getLoadState() == 1 && !loadingMore) {
            loadingMore = true;
            loadData(false);
        }
    }

    @Override
    public void onRefresh() {
        if (checkNetwork()) {
            // A refresh restarts at page 1, and its response replaces the list because refresh is
            // true.
            page = 1;
            loadData(true);
        }
    }

    private boolean checkNetwork() {
        boolean connected = NetworkUtils.isNetworkAvailable(activity);
        // When offline, a LoadFailRunnable goes to handler.a with 200L, and the false result keeps
        // onRefresh from sending a request.
        if (!connected) {
            handler.a(new LoadFailRunnable(this), 200L);
        }
        return connected;
    }

}
