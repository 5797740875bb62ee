/*
 * Shows a paged list of expert users that can be pulled to refresh and extended by scrolling to
 * the end. requestData sends the current page number and a page size of 20 through an
 * ExpertListRequest, whose callbacks reset the refresh spinner, the loading flag and the adapter's
 * load-more state. ExpertScrollListener calls loadNextPage, which advances the page only when the
 * adapter is in load-more state 1 and no request is in flight. The onEvent handlers update follow
 * marks from AttentionUserEvent and CancelAttentionUserEvent results.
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
import com.telleza.wxjm.ui.adapter.ExpertUserAdapter;
import com.telleza.wxjm.log.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class ExpertListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    ExpertUserAdapter adapter;
    /**
     * Page number sent with each request; it starts at 1, is reset by onRefresh and is incremented
     * by loadNextPage.
     */
    private int page=1;
    private com.common.util.handler.DelayedTaskQueue handler = new com.common.util.handler.DelayedTaskQueue();
    /**
     * Id of the logged-in user, set in createView and by LoginSuccessCallback; it stays null when
     * nobody is logged in, which disables the self-follow check.
     */
    String currentUserId;
    /**
     * True from loadNextPage until ExpertListRequest or DelayedRefreshFailTask clears it; while
     * true, it blocks overlapping page requests.
     */
    boolean loading = false;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ExpertUserAdapter(activity);
    }
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BusHelper.register(this);
        View rootView = inflater.inflate(R.layout.fragment_expert_list, container, false);
        if (LoginManager.getInstance(activity).isLoggedIn()) {
            currentUserId = LoginManager.getInstance(getActivity()).getLoginInfo().user.id;
        }
        return rootView;
    }
    @Override
    public void initViews() {
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView)rootView.findViewById(R.id.recycler_view);
        initRefreshLayout();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        adapter.setListener(new ExpertFollowListener(this));
        recyclerView.addOnScrollListener(new ExpertScrollListener(this));
    }
    private void initRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setColorSchemeResources(
                    android.R.color.holo_blue_bright,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light,
                    android.R.color.holo_green_light);
        }
    }
    @Override
    public void onDestroyView() {
        // Stops any spinner before the view goes away, then drops the bus registration taken in
        // createView.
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
        // With no users yet, the first page is requested at once; otherwise a refresh is handed to
        // handler.a with the medium animation time. Offline, the error view appears only when
        // nothing is listed.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (adapter.getUserCount()<=0) {
                requestData(true);
            } else {
                handler.a(new DelayedRefreshTask(this), getResources().getInteger(android.R.integer.config_mediumAnimTime));
            }
        } else {
            if (adapter.getUserCount()<=0) {
                showError();
            }
        }
    }
    public void onEvent(AttentionUserEvent event) {
        // Success needs both event.code 0 and a SUCCESS result code; only then is the shareId
        // marked as followed in the adapter.
        if (event.code == 0) { // succeed
            ResultCode code = ResultCode.fromCode(getContext(), event.result.code);
            if (code == ResultCode.SUCCESS) {
                if (!TextUtils.isEmpty(event.shareId)) {
                    adapter.markFollowed(event.shareId);
                }
            } else {
                showToast("关注失败");
            }
        } else if (event.result != null && !TextUtils.isEmpty(event.result.message)) {
            showToast(event.result.message);
        } else {
            showToast("关注失败");
        }
    }
    public void onEvent(CancelAttentionUserEvent event) {
        if (event.code == 0) { // succeed
            ResultCode code = ResultCode.fromCode(activity, event.result.code);
            if (code == ResultCode.SUCCESS) {
                if (!TextUtils.isEmpty(event.shareId)) {
                    adapter.markUnfollowed(event.shareId);
                }
            } else {
                showToast("取消关注失败");
            }
        } else if (event.result != null && !TextUtils.isEmpty(event.result.message)) {
            showToast(event.result.message);
        } else {
            showToast("取消关注失败");
        }
    }

    /**
     * clearAll true makes the response replace the adapter's users instead of appending to them.
     */
    void requestData(boolean clearAll) {
        Map<String,String> params=new HashMap<>();
        params.put("page",""+page);
        params.put("pcount", "20");
        ExpertListRequest request = new ExpertListRequest(this, 1, ApiUrls.circleExpertList, "data", params, clearAll);
        request.execute();
    }

    /**
     * Example: after page 1 returned 20 users the state is 1, so page becomes 2 and the results
     * are appended; while loading stays true, further calls do nothing.
     */
    final void loadNextPage() {
        if (adapter.getLoadMoreState() == 1 && !loading) {
            loading = true;
            page++;
            requestData(false);
        }
    }
    @Override
    public void onRefresh() {
        // Offline, page is left unchanged and DelayedRefreshFailTask ends the refresh.
        if (checkNetworkAndRetry()) {
            page=1;
            requestData(true);
        }
    }

    /**
     * Returns whether the network is up; when it is not, DelayedRefreshFailTask is handed to
     * handler.a with 200.
     */
    private boolean checkNetworkAndRetry() {
        boolean networkConnected = NetworkUtils.isNetworkAvailable(activity);
        if (!networkConnected) {
            handler.a(new DelayedRefreshFailTask(this), 200);
        }
        return networkConnected;
    }
}
