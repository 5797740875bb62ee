/*
 * Shows a channel's city-life shops in a paged ListView with pull-to-refresh and load-more on
 * scroll, four rows per page. requestData posts to strategyCategoryList through a
 * CityLifeListRequest, which writes back into this fragment's adapter, page and refreshLayout
 * fields. loadData, refresh and retry all set page to 1 before fetching. Load-more runs only while
 * the adapter's error flag is true and its loading flag is false.
 */
package com.telleza.wxjm.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.common.util.handler.DelayedTaskQueue;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.model.City;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.manager.LocationManager;
import com.telleza.wxjm.ui.adapter.CityLifeShopAdapter;

import java.util.HashMap;
import java.util.Map;

public class CityLifeListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener{
	ListView listView;
	SwipeRefreshLayout refreshLayout;
	CityLifeShopAdapter adapter;
	/**
	 * Next page to request. loadData, refresh and retry set it to 1, and each successful response
	 * increments it.
	 */
	int page = 1;
	private DelayedTaskQueue handler = new DelayedTaskQueue();
	/**
	 * Read from the arguments in createView; requestData sends whatever value it holds at the
	 * time.
	 */
	private int channelId;

	public static CityLifeListFragment newInstance(int channelId) {
		Bundle b = new Bundle();
		b.putInt("chan_id", channelId);
		CityLifeListFragment fragment = new CityLifeListFragment();
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	protected LoadTiming getLoadTiming() {
		return LoadTiming.WHEN_CREATED;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new CityLifeShopAdapter(activity);
		// Starts false, so no load-more fires before the first page decides whether more rows may
		// exist.
		adapter.setError(false);
		if(isLoaded() && adapter.getCount() == 0){
			showEmpty();
		}
	}

	@Override
	public View createView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		channelId = getArguments().getInt("chan_id");
		View v = inflater.inflate(R.layout.fragment_list, container, false);
		return v;
	}

	@Override
	public void initViews() {
		refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
		listView = (ListView) rootView.findViewById(R.id.list_view);
		setupRefresh();
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(new CityLifeItemClickListener(CityLifeListFragment.this));
	}

	private void setupRefresh() {
		if(refreshLayout != null){
			refreshLayout.setOnRefreshListener(this);
			refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
					android.R.color.holo_orange_light,
					android.R.color.holo_red_light,
					android.R.color.holo_green_light);
		}
	}

	@Override
	protected void loadData() {
		if(NetworkUtils.isNetworkConnected(activity)){
			// Reset first, so both branches below fetch page 1.
			page = 1;
			if(adapter.getItemCount() <= 0){
				showLoading();
				requestData(true);
			}else{
				// With rows present, the list stays up and a CityLifeReloadTask, which calls
				// requestData(true), is passed to handler.a with the platform medium animation
				// time.
				handler.a(new CityLifeReloadTask(CityLifeListFragment.this), getResources().getInteger(android.R.integer.config_mediumAnimTime));
			}
		}else if(adapter.getItemCount() <= 0){
			showError();
		}
	}

	void requestData(boolean reload){
		Map requestParams = new HashMap();
		requestParams.put("chan_id", channelId + "");
		requestParams.put("page", page + "");
		// Page size 4 must match the 4 that CityLifeListRequest compares against: a page of 4 rows
		// means more may follow.
		requestParams.put("pcount", 4 + "");

		City city = LocationManager.getInstance().getCity();
		// Coordinates are sent only when a city is already known; otherwise locate() is started
		// and this request omits lon and lat.
		if(city != null) {
			requestParams.put("lon", city.lng+"");
			requestParams.put("lat", city.lat+"");
		}else {
			LocationManager.getInstance().locate();
		}
		CityLifeListRequest request = new CityLifeListRequest(CityLifeListFragment.this, 1, ApiUrls.strategyCategoryList, "data", requestParams, reload);
		request.execute();
	}
	
	@Override
	public void onConfirm() {
		if(NetworkUtils.isNetworkConnected(activity)){
			page = 1;
			showLoading();
			requestData(true);
		}else{
			showToastResource(R.string.no_network);
		}
	}
	
	private void loadMore() {
		// The loading flag blocks duplicate requests until the request's response or error handler
		// clears it.
		if (adapter.isError() && !adapter.isLoading()) {
			adapter.setLoading(true);
			requestData(false);
		}
	}

	@Override
	public void onNetworkUnavailableClick() {
		if(NetworkUtils.isNetworkConnected(activity)){
			page = 1;
			showLoading();
			requestData(true);
		}else{
			showToastResource(R.string.no_network);
		}
	}

	@Override
	public void onDestroyView() {
		if(refreshLayout != null) {
			refreshLayout.setRefreshing(false);
		}
		listView = null;
		super.onDestroyView();
	}

	@Override
	public void showError() {
		// Only an empty list gets the full error view. With rows present, errors surface only as
		// the request's toast.
		if(adapter.getItemCount() <= 0){
			super.showError();
		}
	}

	private boolean checkNetworkDelayed(){
		boolean result = NetworkUtils.isNetworkConnected(activity);
		if(!result){
			// When offline, a CityLifeErrorTask and 200 are passed to handler.a; that task shows
			// the no-network toast and stops the spinner.
			handler.a(new CityLifeErrorTask(CityLifeListFragment.this), 200);
		}
		return result;
	}

	@Override
	public void onRefresh() {
		if(checkNetworkDelayed()) {
			page = 1;
			requestData(true);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				// Requires the list to be scrolled off its first row with the last row visible.
				// With 8 rows, a last visible position of 7 triggers loadMore. A list that never
				// scrolls keeps first position 0 and does not.
				if(view.getFirstVisiblePosition() > 0
						&& view.getLastVisiblePosition() >= adapter.getCount() - 1) {
					loadMore();
				}
				break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}
}
