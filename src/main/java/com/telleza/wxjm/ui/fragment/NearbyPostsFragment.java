/*
 * Shows posts near a longitude and latitude given at creation, ten per page. loadData chooses
 * between an immediate and a delayed refresh, and loadPosts builds the page request.
 * NearbyPostsRequest then writes pageIndex, loading and the adapter back. The scroll listener
 * pages through loadMoreIfNeeded, and recommend results from the bus mark posts liked.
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

import com.common.util.handler.DelayedTaskQueue;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.event.PosterRecommendEvent;
import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.log.SettingsStore;
import com.telleza.wxjm.manager.BusHelper;
import com.telleza.wxjm.ui.adapter.PostAdapter;

import java.util.HashMap;
import java.util.Map;

public class NearbyPostsFragment extends BaseFragment {

    PostAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Next page to request. It is reset to 1 on each view creation and advanced by the request
     * after every successful response.
     */
    int pageIndex = 1;

    private DelayedTaskQueue delayer = new DelayedTaskQueue();

    /**
     * While this is true, loadMoreIfNeeded does nothing. loadMoreIfNeeded sets it, and the
     * request's callbacks clear it.
     */
    boolean loading = false;
    private double longitude;
    private double latitude;

    public static NearbyPostsFragment newInstance(double lon, double lat) {
        Bundle args = new Bundle();
        args.putDouble("lon", lon);
        args.putDouble("lat", lat);
        NearbyPostsFragment fragment = new NearbyPostsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bus registration spans onCreate to onDestroy, so it outlives any single view.
        BusHelper.register(this);
        adapter = new PostAdapter(activity);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The coordinates are read again on each view creation. A missing key yields 0.0 from
        // Bundle.getDouble.
        longitude = getArguments().getDouble("lon");
        latitude = getArguments().getDouble("lat");
        pageIndex = 1;
        return inflater.inflate(R.layout.fragment_post_list, container, false);
    }

    @Override
    public void initViews() {
        recyclerView =
                (RecyclerView) rootView.findViewById(R.id.post_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        adapter.setListener(new NearbyPostListener(this));
        recyclerView.addOnScrollListener(new NearbyPostScrollListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        BusHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    protected LoadTiming getLoadTiming() {
        return LoadTiming.WHEN_CREATED;
    }

    @Override
    protected void loadData() {
        // Offline, an empty list shows the error state, and posts already shown stay unchanged.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            if (adapter.getDetailCount() <= 0)
                showError();
            return;
        }

        // An empty list loads at once. A list that already has posts reloads after the platform's
        // medium animation duration, in milliseconds.
        if (adapter.getDetailCount() <= 0)
            loadPosts(true);
        else
            delayer.postDelayed(new NearbyPostRefreshTask(this),
                    getResources().getInteger(android.R.integer.config_mediumAnimTime));
    }

    public void onEvent(PosterRecommendEvent event) {
        // With code 0, the result's own code decides between success and a message toast. Any
        // other code shows the result message if one is present, else the stock failure text.
        if (event.code == 0) {
            ResultCode resultCode = ResultCode.fromCode(getContext(), event.result.code);
            if (resultCode == ResultCode.SUCCESS) {
                if (!TextUtils.isEmpty(event.shareId)) {
                    // The liked flag is stored under the share URL prefix plus the share id, and
                    // the adapter is marked to match. An empty share id skips both.
                    SettingsStore.getInstance().putBoolean(
                            AppConfig.getShareUrlPrefix() + event.shareId, true);
                    adapter.markLiked(event.shareId);
                }

            } else if (!TextUtils.isEmpty(event.result.message)) {
                showToast(event.result.message);
            } else {
                showToastResource(R.string.post_recommend_failed);
            }
        } else {
            if (event.result != null
                    && !TextUtils.isEmpty(event.result.message)) {
                showToast(event.result.message);
            } else {
                showToastResource(R.string.post_recommend_failed);
            }

        }
    }

    /**
     * The current pageIndex is sent unchanged, so a caller that wants the first page must reset it
     * first.
     */
    void loadPosts(boolean refresh) {
        Map params = new HashMap<>();
        params.put("page", pageIndex + "");
        params.put("pcount", "10");
        params.put("lon", longitude + "");
        params.put("lat", latitude + "");
        String url = ApiUrls.circleDynamic;
        new NearbyPostsRequest(this, 1, url, "posts", params, refresh).execute();
    }

    final void loadMoreIfNeeded() {
        // Only load state 1 allows another page. The request sets 2 after a short or empty later
        // page, which stops paging here.
        if (adapter.getLoadState() == 1 && !loading) {
            loading = true;
            loadPosts(false);
        }
    }

}
