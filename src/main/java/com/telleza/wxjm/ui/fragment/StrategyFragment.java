/*
 * Fragment for a utilities screen with pull-to-refresh. loadData sends WeatherRequest, whose
 * success fills the adapter's city and weather and then sends UtilContentRequest for the main
 * content. Pull-to-refresh and AppCollectChangeEvent send only the content request. loadData shows
 * a full-screen loading view when the adapter is empty and only the refresh spinner when content
 * already exists. Offline, it shows the error view only when there is nothing to show. The
 * requests and deferred runnables read refreshLayout and adapter directly from this fragment.
 */
package com.telleza.wxjm.ui.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleza.wxjm.R;
import com.telleza.wxjm.event.AppCollectChangeEvent;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.manager.BusHelper;
import com.telleza.wxjm.qr.CaptureActivity;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.ui.adapter.UtilityAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment for application utilities.
 */
public class StrategyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    UtilityAdapter adapter;
    // 延迟任务队列
    private com.common.util.handler.DelayedTaskQueue delayer = new com.common.util.handler.DelayedTaskQueue();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new UtilityAdapter(activity, this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_util, container, false);
        // Registered here and unregistered in onDestroyView, so AppCollectChangeEvent reaches the
        // fragment only while it has a view.
        BusHelper.register(this);
        return rootView;
    }

    @Override
    public void initViews() {
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler);

        setupRefresh();

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new StrategyScrollListener(this));
    }

    private void setupRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                    android.R.color.holo_orange_light, android.R.color.holo_red_light,
                    android.R.color.holo_green_light);
        }
    }

    @Override
    public void onDestroyView() {
        recyclerView = null;
        BusHelper.unregister(this);
        super.onDestroyView();
    }

    @Override
    protected LoadTiming getLoadTiming() {
        return LoadTiming.WHEN_CREATED;
    }

    @Override
    protected void loadData() {
        if (NetworkUtils.isNetworkConnected(activity)) {
            // A count of 0 or less means nothing is on screen yet, so the whole screen shows
            // loading; otherwise the list stays visible and the spinner runs while
            // StrategyFragmentReloadRunnable goes to delayer.a with the medium animation time.
            if (adapter.getUtilItemCount() <= 0) {
                showLoading();
                loadStrategyList();
            } else {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                }

                // 小动画结束后再开始刷新
                delayer.a(new StrategyFragmentReloadRunnable(this),
                        getResources().getInteger(android.R.integer.config_mediumAnimTime));
            }
        } else {
            // Offline with content already shown keeps the old content; only an empty adapter
            // switches to the error view.
            if (adapter.getUtilItemCount() <= 0) {
                showError();
            }
        }
    }

    /**
     * Sends the content request with an empty parameter map; UtilContentRequest stops the spinner
     * and fills the adapter.
     */
    final void loadCollectList() {
        Map params = new HashMap<>();
        UtilContentRequest request = new UtilContentRequest(this, 1, ApiUrls.serviceIndex,
                "data", params);
        request.execute();
    }

    /**
     * Sends WeatherRequest; on a success code its handler calls loadCollectList, so this one call
     * chains both requests.
     */
    final void loadStrategyList() {
        Map params = new HashMap<>();
        WeatherRequest request = new WeatherRequest(this, 1, ApiUrls.weatherIndex,
                "", params);
        request.execute();
    }

    @Override
    public void onRefresh() {
        // An offline pull-to-refresh returns at once, because isNetworkConnected has already
        // queued RefreshFailRunnable to toast and stop the spinner.
        if (!isNetworkConnected()) {
            return;
        }
        loadCollectList();
    }

    /**
     * This check has a side effect: when offline, it hands RefreshFailRunnable to delayer.a with
     * 200, so each call can queue one more toast.
     */
    private boolean isNetworkConnected() {
        boolean isConnected = NetworkUtils.isNetworkConnected(activity);
        if (!isConnected) {
            // 给足够的时间，让SwipeRefreshLayout结束
            delayer.a(new RefreshFailRunnable(this), 200L);
        }
        return isConnected;
    }

    public void onEvent(AppCollectChangeEvent event) {
        // Any non-null collect-change event reloads the content list only, not the weather.
        if (event != null) {
            loadCollectList();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The fragment answers request code 2 only: a granted first permission opens
        // CaptureActivity, while a denial or an empty result shows a toast.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CaptureActivity.start(activity);
            } else {
                showToast("你拒绝了权限");
            }
        }
    }
}
