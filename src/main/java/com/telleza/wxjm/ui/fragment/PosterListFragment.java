/*
 * Fragment that shows a paged list of posts for the logged-in user. loadPosters asks for the
 * current page, 10 items at a time, through PostListRequest, which writes the results back into
 * page, loading and the adapter. LoadMoreScrollListener calls loadMoreIfNeeded to fetch later
 * pages, while the refresh paths set page back to 1 first. The fragment is registered with
 * BusHelper from createView to onDestroyView so it receives recommend and delete events. No
 * request is sent while nobody is logged in.
 */
package com.telleza.wxjm.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.event.DeletePosterEvent;
import com.telleza.wxjm.event.PosterRecommendEvent;
import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.log.SettingsStore;
import com.telleza.wxjm.manager.BusHelper;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.LoginActivity;
import com.telleza.wxjm.ui.adapter.PostAdapter;
import com.telleza.wxjm.ui.view.StateLayoutBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Poster fragment.
 */
public class PosterListFragment extends BaseFragment {
    RecyclerView recyclerView;
    PostAdapter adapter;
    /**
     * The next page to request, starting at 1; PostListRequest increments it after each successful
     * page, and onConfirm, refreshIfConnected and PosterLoginCallback reset it to 1 before a
     * refresh.
     */
    int page = 1;
    
    private com.common.util.handler.DelayedTaskQueue delayer = new com.common.util.handler.DelayedTaskQueue();
    /**
     * Stops a second load-more request while one is in flight; loadMoreIfNeeded sets it and
     * PostListRequest clears it.
     */
    boolean loading = false;

    public static PosterListFragment newInstance() {
        Bundle bundle = new Bundle();
        PosterListFragment fragment = new PosterListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, so each new RecyclerView made in initViews is given the same adapter
        // instance.
        adapter = new PostAdapter(activity);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BusHelper.register(this);
        return inflater.inflate(R.layout.fragment_group, container, false);
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        adapter.setListener(new PosterItemCallback(this));

        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));

        // The loading state shows before the first request; if nobody is logged in, loadPosters
        // returns without sending one.
        showLoading();
        loadPosters(true);
    }

    @Override
    public void onDestroyView() {
        BusHelper.unregister(this);
        super.onDestroyView();
    }

    public void onEvent(PosterRecommendEvent event) {
        // With event code 0 and a success result, the share id is saved as a flag under the app's
        // share prefix and marked liked in the adapter. A non-zero code toasts the server's
        // message when there is one. Every other failure shows the generic recommend-failure text.
        if (event.code == 0) {
            ResultCode resultCode = ResultCode.fromCode(getContext(), event.result.code);
            if (resultCode == ResultCode.SUCCESS) {
                if (!TextUtils.isEmpty(event.shareId)) {
                    SettingsStore.getInstance().putBoolean(AppConfig.getSharePrefix() + event.shareId, true);
                    adapter.markLiked(event.shareId);
                }
            } else {
                showToastResource(R.string.recommend_poster_failure);
            }
        } else if (event.result != null && !TextUtils.isEmpty(event.result.message)) {
            showToast(event.result.message);
        } else {
            showToastResource(R.string.recommend_poster_failure);
        }
    }

    void loadPosters(boolean refresh) {
        // Returns silently when logged out; onConfirm is the path that opens the login screen
        // instead.
        if (!LoginManager.getInstance(activity).isLoggedIn()) {
            return;
        }

        Map params = new HashMap<>();
        params.put("page", "" + page);
        params.put("pcount", "10");

        PostListRequest request = new PostListRequest(this, 1, ApiUrls.circleFollowList,
                "data", params, refresh);
        request.execute();
    }

    final void loadMoreIfNeeded() {
        // Fetches only when the last page was full (load state 1) and no load is running; e.g.
        // after a 6-post page the state is 2, and reaching the end of the list does nothing.
        if (adapter.getLoadState() == 1 && !loading) {
            loading = true;
            loadPosters(false);
        }
    }

    @Override
    public void onConfirm() {
        // When logged in, reloads from page 1; otherwise it opens login with a callback that does
        // the same reload once login succeeds.
        if (LoginManager.getInstance(activity).isLoggedIn()) {
            page = 1;
            loadPosters(true);
        } else {
            LoginActivity.start(activity, new PosterLoginCallback(this));
        }
    }

    @Override
    protected void loadData() {
        // First shown (e.g. after the tab's login gate): initViews found no user to load for.
        refreshIfConnected();
    }

    public void refreshIfConnected() {
        // Without an activity or a network connection it does nothing, so the current state view
        // stays on screen.
        if (activity != null && NetworkUtils.isNetworkConnected(activity)) {
            page = 1;
            loadPosters(true);
        }
    }

    @Override
    protected StateLayoutBuilder createStateLayoutBuilder() {
        return new StateLayoutBuilder(getActivity())
                .setMessage("您还没有关注任何人，快去关注吧~");
    }


    public void onEvent(DeletePosterEvent event) {
        // An id of 0 is ignored; any other id is removed from the adapter.
        if (event.id != 0) {
            adapter.removeDetail(event.id);
        }
    }
}
