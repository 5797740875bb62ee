/*
 * Lists one user's posts in a paged RecyclerView, selected by a list type and user id from the
 * arguments Bundle. Each request carries page, page size, uid, an optional middle flag and device
 * info, plus the session id when logged in. UserPostsRequest writes the reply into page, loading
 * and the adapter. Bus events reload after a comment, mark a recommended post liked, or remove a
 * deleted post, and every resume after the first reloads page 1.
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
import android.widget.Toast;

import com.android.volley.Request;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.CommentResult;
import com.telleza.wxjm.data.model.User;
import com.telleza.wxjm.event.DeletePosterEvent;
import com.telleza.wxjm.event.PosterRecommendEvent;
import com.telleza.wxjm.event.SendCommentEvent;
import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.log.SettingsStore;
import com.telleza.wxjm.manager.ApiParams;
import com.telleza.wxjm.manager.BusHelper;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.BaseActivity;
import com.telleza.wxjm.ui.adapter.PostAdapter;

import java.util.HashMap;
import java.util.Map;

public class UserPostsFragment extends BaseFragment {
	
	/**
	 * A value of 1 sends middle=0 and 2 sends middle=1; any other value sends no middle key.
	 */
	private int listType;
	
	private String userId;
	
	RecyclerView recyclerView;
	PostAdapter adapter;
	
	/**
	 * Next page to request; reset to 1 before each full reload and incremented by UserPostsRequest
	 * on success codes.
	 */
	int page = 1;
	private com.common.util.handler.DelayedTaskQueue taskQueue = new com.common.util.handler.DelayedTaskQueue();
	/**
	 * Set by loadMore and cleared by UserPostsRequest, so only one load-more is pending at a time.
	 */
	boolean loading = false;
	/**
	 * Lets the first onResume pass without a reload; every later resume refetches page 1.
	 */
	private boolean isFirstResume = true;
	
	static void request(UserPostsFragment fragment, boolean isRefresh) {
		fragment.requestPosts(isRefresh);
	}
	
	public static UserPostsFragment newInstance(int listType, String uid) {
		Bundle args = new Bundle();
		args.putInt("type", listType);
		args.putString("uid", uid);
		UserPostsFragment f =new UserPostsFragment();
		f.setArguments(args);
		return f;
	}
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered in createView and unregistered in onDestroyView; the onEvent methods receive bus
		// events only in between.
		adapter = new PostAdapter(activity);
	}
	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		listType = getArguments().getInt("type");
		userId = getArguments().getString("uid");
		adapter.setKey(userId);
		BusHelper.register(this);
		page = 1;
		return inflater.inflate(R.layout.layout_recyclerview, container, false);
	}
	@Override
	public void initViews() {
		recyclerView = (RecyclerView) rootView.findViewById(R.id.view_recycler);
		recyclerView.setLayoutManager(new LinearLayoutManager(activity));
		recyclerView.setAdapter(adapter);
		adapter.setListener(new UserPostItemListener(this));
		recyclerView.addOnScrollListener(new UserPostsScrollListener(this));
	}
	@Override
	public void onDestroyView() {
		BusHelper.unregister(this);
		super.onDestroyView();
	}
	@Override
	protected LoadTiming getLoadTiming() {
		return LoadTiming.WHEN_CREATED;
	}
	@Override
	protected void loadData() {
		if(NetworkUtils.isNetworkAvailable(activity)) {
			// An empty adapter requests at once; otherwise a UserPostsRefreshTask goes to
			// taskQueue with the medium animation duration.
			if(adapter.getDetailCount()<=0) {
				requestPosts(true);
			}else {
				taskQueue.a(new UserPostsRefreshTask(this), getResources().getInteger(android.R.integer.config_mediumAnimTime));
			}
		}else {
			if(adapter.getDetailCount()<=0) {
				showError();
			}
		}
	}
	
	/**
	 * 发送评论结果回调
	 */
	public void onEvent(SendCommentEvent event)
	{
		((BaseActivity)activity).dismissLoading();
		// The loading dialog is dismissed for every outcome first, and only event.code 0 goes on
		// to read the server result; any other code shows operate_failed.
		if(event.code == 0) {
			ResultCode rc = ResultCode.fromCode(activity, event.result.code);
			if (rc == ResultCode.SUCCESS) {
				// The data is cast to CommentResult, and an empty server msg falls back to
				// post_comment_success.
				CommentResult result = (CommentResult) event.result.data;
				String msg = result.msg;
				if (TextUtils.isEmpty(msg)) {
					msg = getString(R.string.post_comment_success);
				}
				Toast.makeText(activity,msg,Toast.LENGTH_SHORT).show();
				// Resetting the page first makes the reload fetch the list from its first page.
				page = 1;
				requestPosts(true);
			}
			else {
				if (!TextUtils.isEmpty(event.result.message)) {
					Toast.makeText(activity,event.result.message,Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(activity,R.string.operate_failed,Toast.LENGTH_SHORT).show();
				}
			}
		}
		else {
			Toast.makeText(activity,R.string.operate_failed,Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * 推荐某条评论结果回调
	 */
	public void onEvent(PosterRecommendEvent event)
	{
		// On success, only a non-empty shareId is acted on. The success toast is shown, a true
		// flag is stored under the share base URL followed by the shareId, and the post is marked
		// liked in the adapter.
		if(event.code == 0) {
			ResultCode rc = ResultCode.fromCode(getContext(), event.result.code);
			if (rc == ResultCode.SUCCESS) {
				if (!TextUtils.isEmpty(event.shareId)) {
					showToastResource(R.string.recommend_success);
					SettingsStore.getInstance().putBoolean(AppConfig.getShareBaseUrl() + event.shareId, true);
					adapter.markLiked(event.shareId);
				}
			}
			else {
				showToastResource(R.string.recommend_fail);
			}
		}
		else {
			// On a non-zero code, event.result may be null, so it is checked before its message is
			// read.
			if (event.result != null && !TextUtils.isEmpty(event.result.message)) {
				showToast(event.result.message);
			} else {
				showToastResource(R.string.recommend_fail);
			}
		}
	}
	
	private void requestPosts(boolean isRefresh) {
		Map params = new HashMap();
		params.put("page", ""+page);
		params.put("pcount", "10");
		params.put("uid", userId);

		// The listType value picks the middle value sent to the server.
		if(listType==1){
			params.put("middle","0");
		}else if(listType==2){
			params.put("middle","1");
		}
		ApiParams.putDeviceInfo(params, false);
		// The sessionid key is added only when logged in with a non-null user.
		if (LoginManager.getInstance(activity).isLoggedIn()) {
			User user = LoginManager.getInstance(activity).getUser();
			if (user != null) {
				params.put("sessionid", "" + user.sessionid);
			}
		}
		UserPostsRequest req = new UserPostsRequest(this, Request.Method.POST, ApiUrls.userMyPost, "posts", params, isRefresh);
		req.execute();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Each resume after the first restarts from page 1 with a refresh.
		if(!isFirstResume){
			page = 1;
			requestPosts(true);
		}
		isFirstResume = false;
	}

	final void loadMore() {
		// 加载状态 1：可继续加载
    	if(adapter.getLoadState() == 1 && !loading) {
    		loading = true;
    		requestPosts(false);
    	}
    }

	/**
	 * 我的话题删除
	 */
	public void onEvent(DeletePosterEvent event){
		// An id of 0 is ignored; any other id is removed from the adapter.
		if (event.id != 0) {
			adapter.removeDetail(event.id);
		}
	}
}
