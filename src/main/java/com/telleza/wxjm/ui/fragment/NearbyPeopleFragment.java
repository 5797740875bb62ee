/*
 * Lists users near a longitude and latitude in a paged RecyclerView. The coordinates come from the
 * arguments Bundle, are read when the view is created, and are sent with every request.
 * NearbyUsersRequest, built here with this fragment, receives the reply.
 * NearbyPeopleScrollListener calls loadMore when the list rests at its end, and
 * NearbyPeopleRefreshTask re-runs a refresh when users are already shown.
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

import com.android.volley.Request;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.ui.adapter.NearbyUserAdapter;

import java.util.HashMap;
import java.util.Map;

public class NearbyPeopleFragment extends BaseFragment {
	private double longitude;

	private double latitude;
	RecyclerView recyclerView;
	NearbyUserAdapter adapter;
	
	/**
	 * One-based page number sent as "page"; requestPeople sets it back to 1 whenever isRefresh is
	 * true.
	 */
	int page = 1;
	private com.common.util.handler.DelayedTaskQueue taskQueue = new com.common.util.handler.DelayedTaskQueue();
	/**
	 * Set by loadMore so a second load-more cannot start while one is pending.
	 */
	boolean loading = false;
	
	/**
	 * Static entry used by NearbyPeopleRefreshTask, since requestAllPeople is private.
	 */
	static void request(NearbyPeopleFragment fragment, boolean isRefresh) {
		fragment.requestAllPeople(isRefresh);
	}
	
	public static NearbyPeopleFragment newInstance(double lon,double lat){
		Bundle bundle = new Bundle();
		bundle.putDouble("lon",lon);
		bundle.putDouble("lat",lat);
		NearbyPeopleFragment fragment = new NearbyPeopleFragment();
		fragment.setArguments(bundle);
		return fragment;
	}
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new NearbyUserAdapter(activity);
	}
	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Expects the Bundle from newInstance; a missing key reads as 0.0 through
		// Bundle.getDouble.
		longitude = getArguments().getDouble("lon");
		latitude = getArguments().getDouble("lat");
		Logger.logError("aaaaaaaa","==="+latitude);
		page = 1;
		return inflater.inflate(R.layout.layout_recyclerview, container, false);
	}
	@Override
	public void initViews() {
		recyclerView = (RecyclerView) rootView.findViewById(R.id.view_recycler);
		recyclerView.setLayoutManager(new LinearLayoutManager(activity));
		recyclerView.setAdapter(adapter);
		recyclerView.addOnScrollListener(new NearbyPeopleScrollListener(this));
	}
	@Override
	protected LoadTiming getLoadTiming() {
		return LoadTiming.WHEN_CREATED;
	}
	@Override
	protected void loadData() {
		if(NetworkUtils.isNetworkAvailable(activity)) {
			// With an empty list the first page is requested at once; otherwise a
			// NearbyPeopleRefreshTask is handed to taskQueue with the platform medium animation
			// duration.
			if(adapter.getUserCount()<=0) {
				requestAllPeople(true);
			}else {
				taskQueue.a(new NearbyPeopleRefreshTask(this), getResources().getInteger(android.R.integer.config_mediumAnimTime));
			}
		}else {
			// Offline with users already shown leaves the old list in place; the error page
			// appears only when nothing is shown.
			if(adapter.getUserCount()<=0) {
				showError();
			}
		}
	}
	
	public void requestPeople(boolean isRefresh, String gender) {
		Map params = new HashMap();
		// Resetting before the map is filled makes every refresh ask for page 1.
		if(isRefresh){
			page = 1;
		}
		params.put("page", ""+page);
		params.put("pcount", "10");
		// The gender key is sent only when non-empty, and requestAllPeople passes "", so it never
		// filters by gender.
		if (!TextUtils.isEmpty(gender)) {
			params.put("gender", gender);
		}
		// Coordinates go out as decimal strings by concatenation, for example 116.4 becomes
		// "116.4".
		params.put("lon",""+longitude);
		params.put("lat",""+latitude);
		NearbyUsersRequest req = new NearbyUsersRequest(this, Request.Method.POST, ApiUrls.userDistance, "nearpeople", params, isRefresh);
		req.execute();
	}
	
	private void requestAllPeople(boolean isRefresh) {
		requestPeople(isRefresh, "");
	}
	
	final void loadMore() {
		// 加载状态 1：可继续加载
    	if(adapter.getFooterState() == 1 && !loading) {
    		loading = true;
    		requestAllPeople(false);
    	}
    }
	@Override
	public void onConfirm() {
		// The confirm action and the network-unavailable action both restart from page 1 with a
		// refresh.
		page = 1;
		requestAllPeople(true);
	}
	@Override
	public void onNetworkUnavailableClick() {
		page = 1;
		requestAllPeople(true);
	}
}
