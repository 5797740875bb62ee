/*
 * Shows a city-life feed in a RecyclerView with pull-to-refresh, made of focus images, channel and
 * area lists, and shops requested 4 per page from ApiUrls.strategyContentList. requestPage builds
 * the paging and location parameters and sends a CityLifeRequest, which fills lifeAdapter,
 * advances pageIndex, and clears loadingMore and the spinner. Pull-to-refresh and the retry
 * callbacks restart at page 1, while LifeScrollListener calls loadNextPageIfAtBottom to append the
 * next page. The DelayedTaskQueue carries the delayed refresh from loadData and the offline notice
 * from checkNetwork.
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

import com.common.util.handler.DelayedTaskQueue;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.model.City;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.manager.LocationManager;
import com.telleza.wxjm.ui.adapter.HomeAdapter;

import java.util.HashMap;
import java.util.Map;

public class CityLifeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

	HomeAdapter lifeAdapter;
	RecyclerView recyclerView;
	SwipeRefreshLayout refreshLayout;

	/**
	 * 当前页码
	 */
	int pageIndex = 1;

	/**
	 * True while a next-page request is in flight. It is set by loadNextPageIfAtBottom and cleared
	 * by CityLifeRequest or RefreshTimeoutRunnable, which stops a second bottom scroll from
	 * requesting the same page.
	 */
	boolean loadingMore;
    private DelayedTaskQueue handler = new DelayedTaskQueue();

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created in onCreate rather than initViews, so loaded data survives when the view is
		// recreated.
		lifeAdapter = new HomeAdapter(activity);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_city_life, container, false);
		return v;
	}

	@Override
	public void initViews() {
		refreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.swipe_container);
		recyclerView = (RecyclerView)rootView.findViewById(R.id.recycler_view);

		setupRefresh();
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.setAdapter(lifeAdapter);
		recyclerView.addOnScrollListener(new LifeScrollListener(this));

		// 数据错误列表无数据需要手动显示空页面
		if (isLoaded()) {
			if (lifeAdapter.getItemCount() == 0) {
				showEmpty();
			}
		}
	}

	private void setupRefresh() {
		// findViewById returns null when the layout has no swipe_container view.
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
		if (refreshLayout != null) {
			// Stops any running refresh spinner before the view is torn down.
			refreshLayout.setRefreshing(false);
		}
		recyclerView = null;
		super.onDestroyView();
	}

	@Override
	protected LoadTiming getLoadTiming() {
		return LoadTiming.WHEN_CREATED;
	}

	@Override
	protected void loadData() {
		// With a network and no shops yet, it shows the loading page and fetches at once. When
		// shops are already shown, it keeps them, starts the spinner and refreshes through
		// LoadMoreRunnable after the medium animation time.
		if (NetworkUtils.isNetworkAvailable(activity)) {
			if (lifeAdapter.getShopCount() <= 0) {
				showLoading();
				requestPage(true);
			} else {
				if (refreshLayout != null) {
					refreshLayout.setRefreshing(true);
				}
				handler.schedule(new LoadMoreRunnable(this), getResources().getInteger(android.R.integer.config_mediumAnimTime));
			}
		} else {
			if (lifeAdapter.getShopCount() <= 0) {
				showError();
			}
		}
	}


	/**
	 * 请求指定页码的列表数据
	 *
	 * @param refresh 是否刷新
	 */
	void requestPage(boolean refresh) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", pageIndex + "");
		// A page size of 4 matches the >= 4 check in CityLifeRequest that decides whether more
		// pages remain.
		params.put("pcount", "4");

		City city = LocationManager.getInstance().getCity();

		if (city != null) {
			params.put("lon", city.lng + "");
			params.put("lat", city.lat + "");
		} else {
			LocationManager.getInstance().locate();
		}

		CityLifeRequest request = new CityLifeRequest(this, 1, ApiUrls.strategyContentList, params, refresh);
		request.execute();
	}

	@Override
	public void showError() {
		// Keeps shops on screen rather than swapping to the error page.
		if (lifeAdapter.getShopCount() <= 0) {
			super.showError();
		}
	}

	@Override
	public void showEmpty() {
		super.showEmpty();
	}

	/**
	 * 检查网络连接，没有网络则提示错误
	 *
	 * @return true表示已联网，false表示未联网
	 */
	private boolean checkNetwork() {
		boolean connected = NetworkUtils.isNetworkAvailable(activity);
		if (!connected) {
			// 200毫秒后提示错误
			handler.schedule(new RefreshTimeoutRunnable(this), 200);
		}
		return connected;
	}

	@Override
	public void onRefresh() {
		if (checkNetwork()) {
			// A pull restarts from page 1, and because refresh is true the response replaces the
			// list.
			pageIndex = 1;
			requestPage(true);
		}
	}

	final void loadNextPageIfAtBottom() {
		// 加载状态为1表示还可以继续加载
		if (lifeAdapter.getLoadState() == 1
				&& !loadingMore) {
			// Set before sending, so scroll events that arrive while this page loads are ignored.
			loadingMore = true;
			requestPage(false);
		}
	}

	@Override
	public void onNetworkUnavailableClick() {
		if (NetworkUtils.isNetworkAvailable(activity)) {
			pageIndex = 1;
			showLoading();
			requestPage(true);
		} else {
			showToastResource(R.string.tips_network_unavailable);
		}
	}

	@Override
	public void onConfirm() {
		if (NetworkUtils.isNetworkAvailable(activity)) {
			// Same as onNetworkUnavailableClick: restart at page 1 behind the loading page.
			pageIndex = 1;
			showLoading();
			requestPage(true);
		} else {
			showToastResource(R.string.tips_network_unavailable);
		}
	}

}
