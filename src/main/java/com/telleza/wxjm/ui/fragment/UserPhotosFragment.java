/*
 * Lists one user's photos in a paged RecyclerView. The user id comes from the arguments Bundle, is
 * read when the view is created, and goes out with page, page size and device info on each
 * request. UserPhotosRequest writes the reply back into page, loading and the adapter.
 * UserPhotosScrollListener calls loadMore at the list's end, and UserPhotosRefreshTask issues a
 * refresh request when photos are already shown.
 */
package com.telleza.wxjm.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.ui.adapter.PhotoAdapter;

import java.util.HashMap;
import java.util.Map;

public class UserPhotosFragment extends BaseFragment {
	
	private int userId;
	
	RecyclerView recyclerView;
	PhotoAdapter adapter;
	
	/**
	 * Next page to request; UserPhotosRequest increments it after each success code.
	 */
	int page = 1;
	private com.common.util.handler.DelayedTaskQueue taskQueue = new com.common.util.handler.DelayedTaskQueue();
	/**
	 * Set by loadMore and cleared by UserPhotosRequest, so only one load-more runs at a time.
	 */
	boolean loading = false;
	
	static void request(UserPhotosFragment fragment, boolean isRefresh) {
		fragment.requestPhotos(isRefresh);
	}
	
	public static UserPhotosFragment newInstance(int uid) {
		Bundle args = new Bundle();
		args.putInt("uid", uid);
		UserPhotosFragment f =new UserPhotosFragment();
		f.setArguments(args);
		return f;
	}
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new PhotoAdapter(activity);
	}
	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Expects the Bundle from newInstance; a missing key reads as 0 through Bundle.getInt.
		userId = getArguments().getInt("uid");
		page = 1;
		return inflater.inflate(R.layout.layout_recyclerview, container, false);
	}
	@Override
	public void initViews() {
		recyclerView = (RecyclerView) rootView.findViewById(R.id.view_recycler);
		recyclerView.setLayoutManager(new LinearLayoutManager(activity));
		recyclerView.setAdapter(adapter);
		recyclerView.addOnScrollListener(new UserPhotosScrollListener(this));
	}
	@Override
	protected LoadTiming getLoadTiming() {
		return LoadTiming.WHEN_CREATED;
	}
	@Override
	protected void loadData() {
		if(NetworkUtils.isNetworkAvailable(activity)) {
			// An empty adapter requests at once; otherwise a UserPhotosRefreshTask goes to
			// taskQueue with the medium animation duration.
			if(adapter.getPhotoCount()<=0) {
				requestPhotos(true);
			}else {
				taskQueue.a(new UserPhotosRefreshTask(this), getResources().getInteger(android.R.integer.config_mediumAnimTime));
			}
		}else {
			// Offline keeps any shown photos and shows the error page only when the adapter is
			// empty.
			if(adapter.getPhotoCount()<=0) {
				showError();
			}
		}
	}
	
	private void requestPhotos(boolean isRefresh) {
		// UserPhotosRequest sends this same map as the form body and signs it into the headers.
		Map params = new HashMap();
		params.put("page", ""+page);
		params.put("pcount", "10");
		params.put("uid", ""+userId);
		// Device info is added before the request is built, so it is part of both the body and the
		// signed headers.
		ApiParams.putDeviceInfo(params, false);
		UserPhotosRequest req = new UserPhotosRequest(this, Request.Method.POST, ApiUrls.userMyPhoto, "photo", params, isRefresh);
		req.execute();
	}
	final void loadMore() {
		// 加载状态 1：可继续加载
		if(adapter.getFooterState() == 1 && !loading) {
    		loading = true;
    		requestPhotos(false);
    	}
	}

}
