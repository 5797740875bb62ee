/*
 * Shows a live programme list in a RecyclerView with pull-to-refresh and load-more. Every full
 * load runs in two steps. loadLiveInfo sends a TvLiveInfoRequest, and only its success calls
 * requestList(true) for the first page of 20 programmes through a ProgramLiveRequest. The requests
 * reach back into the package-private adapter, page and loading fields. Load-more needs the
 * adapter's footer state to be 1 and loading to be false.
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
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.ui.adapter.TvLiveListAdapter;

import java.util.HashMap;
import java.util.Map;

public class TvLiveListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
	RecyclerView recyclerView;
	SwipeRefreshLayout refreshLayout;
	TvLiveListAdapter adapter;
	/**
	 * Next page for requestList; refresh and retry set it back to 1.
	 */
	int page = 1;
	private DelayedTaskQueue handler = new DelayedTaskQueue();
	/**
	 * Set true by loadMore, so a second scroll stop cannot send another page request while this
	 * flag stays set.
	 */
	boolean loading = false;
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new TvLiveListAdapter(activity);
	}
	
	@Override
	public View createView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_recyclerview, container, false);
		return v;
	}

	@Override
	public void initViews() {
		refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
		setupRefresh();
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.setAdapter(adapter);
		recyclerView.addOnScrollListener(new TvLiveListScrollListener(TvLiveListFragment.this));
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
	public void onDestroyView() {
		if(refreshLayout != null) {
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
		if(NetworkUtils.isNetworkConnected(activity)){
			// With no programmes, the loading view is shown and the two-step load starts.
			// Otherwise the spinner is turned on over the existing list, and a TvLiveLoadTask,
			// which calls loadLiveInfo, is passed to handler.a with the platform medium animation
			// time.
			if(adapter.getProgramCount() <= 0){
				showLoading();
				loadLiveInfo();
			}else{
				if(refreshLayout != null) {
					refreshLayout.setRefreshing(true);
				}
				handler.a(new TvLiveLoadTask(TvLiveListFragment.this), getResources().getInteger(android.R.integer.config_mediumAnimTime));
			}
		}else if(adapter.getProgramCount() <= 0){
			showError();
		}
	}
	
	final void loadLiveInfo() {
		Map requestParams = new HashMap();
		// Passes empty parameters and an empty root name, unlike the data root used for the list.
		TvLiveInfoRequest request = new TvLiveInfoRequest(TvLiveListFragment.this, 1, ApiUrls.liveList, "", requestParams);
		request.execute();
	}
	
	void requestList(boolean reload) {
		Map requestParams = new HashMap();
		requestParams.put("page", page + "");
		requestParams.put("pcount", 20 + "");
		// reload is passed on to the request; loadMore sends false.
		ProgramLiveRequest request = new ProgramLiveRequest(TvLiveListFragment.this, 1, ApiUrls.albumList, "data", requestParams, reload);
		request.execute();
	}

	final void loadMore() {
		// Footer state 1 is the only state that allows another page, and loading blocks duplicate
		// requests.
		if(adapter.getFooterState() == 1 && !loading) {
			loading = true;
			requestList(false);
		}
	}

	@Override
	public void onNetworkUnavailableClick() {
		if(NetworkUtils.isNetworkConnected(activity)){
			page = 1;
			showLoading();
			loadLiveInfo();
		}else{
			showToastResource(R.string.no_network);
		}
	}

	@Override
	public void onConfirm() {
		if(NetworkUtils.isNetworkConnected(activity)){
			page = 1;
			showLoading();
			loadLiveInfo();
		}else{
			showToastResource(R.string.no_network);
		}
	}

	@Override
	public void onRefresh() {
		// Refresh restarts at page 1 and reloads the live info first, whose success then requests
		// the list.
		if(checkNetworkDelayed()){
			page = 1;
			loadLiveInfo();
		}
	}
	
	private boolean checkNetworkDelayed(){
		boolean result = NetworkUtils.isNetworkConnected(activity);
		if(!result){
			// When offline, a ProgramLiveRefreshTask and 200 are passed to handler.a instead of
			// sending any request.
			handler.a(new ProgramLiveRefreshTask(TvLiveListFragment.this), 200);
		}
		return result;
	}	
	
	
}
