/*
 * Shows a paged list of posts in a RecyclerView backed by PostAdapter and keeps it in step with
 * bus events. Each time the fragment becomes visible, and after a comment succeeds, page is reset
 * to 1 and loadPosts makes a refresh request. loadPosts runs only when the user is logged in, and
 * it builds a MyPostsRequest for the current page with 10 items per page. Scrolling to the end
 * calls loadMore, which sends at most one request while autoLoadDone is false. Recommend, comment
 * and delete events update the adapter or show toasts.
 */
package com.telleza.wxjm.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.CommentResult;
import com.telleza.wxjm.event.DeletePosterEvent;
import com.telleza.wxjm.event.PosterRecommendEvent;
import com.telleza.wxjm.event.SendCommentEvent;
import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.log.SettingsStore;
import com.telleza.wxjm.manager.BusHelper;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.BaseActivity;
import com.telleza.wxjm.ui.LoginActivity;
import com.telleza.wxjm.ui.MyAttentionActivity;
import com.telleza.wxjm.ui.adapter.PostAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Lists posts in the topics the user follows, fetched only while logged in. The list restarts at page 1 each
 * time the fragment becomes visible to the user.
 */
public class FollowedTopicPostsFragment extends BaseFragment {
	RecyclerView recyclerView;
	PostAdapter adapter;
	/**
	 * Page number sent with each request; it is reset to 1 before every refresh.
	 */
	int page = 1;
	private com.common.util.handler.DelayedTaskQueue loader = new com.common.util.handler.DelayedTaskQueue();
	/**
	 * Guards loadMore: it is set before a load-more request is made, so later idle scroll events
	 * at the bottom send nothing while it stays true.
	 */
	boolean autoLoadDone = false;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The adapter is made here, not in createView, so it outlives view re-creation and keeps
		// its rows.
		adapter = new PostAdapter(activity);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// This registration pairs with the unregister in onDestroyView, so the onEvent handlers
		// run only while the view exists.
		BusHelper.register(this);
		page = 1;
		return inflater.inflate(R.layout.fragment_home_first_sub, container, false);
	}

	@Override
	public void initViews() {
		recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler);
		recyclerView.setLayoutManager(new LinearLayoutManager(activity));
		recyclerView.setAdapter(adapter);
		adapter.setListener(new PosterItemClickListener(this));
		//设置滑动
		recyclerView.addOnScrollListener(new FollowedTopicPostsScrollListener(this));
	}

	@Override
	public void onDestroyView() {
		BusHelper.unregister(this);
		super.onDestroyView();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Becoming visible always refreshes from page 1 with userDirectLoad false, unlike
		// reloadPosts and loadMore, which pass true.
		if (isVisibleToUser) {
			page = 1;
			loadPosts(true, false);
		}
	}

	public void onEvent(PosterRecommendEvent event) {
		// Code 0 with a success result stores a recommended flag under the prefixed post id and
		// marks that post liked; an empty id changes nothing. Any other outcome only shows a
		// toast, preferring the server's message.
		if (event.code == 0) {
			if (ResultCode.fromCode(getContext(), event.result.code) == ResultCode.SUCCESS) {
				String id = event.shareId;
				if (!TextUtils.isEmpty(id)) {
					SettingsStore.getInstance().putBoolean(AppConfig.recommendKeyPrefix() + id, true);
					adapter.markLiked(id);
				}
			} else {
				showToastResource(R.string.recommend_failure);
			}
		} else {
			if (event.result != null && !TextUtils.isEmpty(event.result.message)) {
				showToast(event.result.message);
			} else {
				showToastResource(R.string.recommend_failure);
			}
		}
	}

	/**
	 * The loading dialog is dismissed first so it closes on every outcome; this requires the host
	 * activity to be a BaseActivity.
	 */
	public void onEvent(SendCommentEvent event) {
		((BaseActivity) activity).dismissLoading();
		if (event.code == 0) {
			if (ResultCode.fromCode(activity, event.result.code) == ResultCode.SUCCESS) {
				CommentResult data = (CommentResult) event.result.data;
				// The toast uses the server msg, or the default text when it is empty. The list is
				// then reloaded from page 1.
				String msg = data.msg;
				if(TextUtils.isEmpty(msg)){
					msg = getString(R.string.comment_success);
				}
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();

				reloadPosts();

			} else {
				if(!TextUtils.isEmpty(event.result.message)){
					Toast.makeText(activity, event.result.message, Toast.LENGTH_SHORT).show();
				} else{
					Toast.makeText(activity, R.string.comment_failure, Toast.LENGTH_SHORT).show();
				}
			}

		} else {
			Toast.makeText(activity, R.string.comment_failure, Toast.LENGTH_SHORT).show();
		}
	}

	private void loadPosts(final boolean refresh, final boolean userDirectLoad) {
		LoginManager loginMgr = LoginManager.getInstance(activity);

		// Logged-out users get no request and no feedback; the list stays as it was.
		if (loginMgr.isLoggedIn()) {
			String targetUrl = ApiUrls.circleFollowPosts;

			Map<String, String> params = new HashMap<String, String>();
			params.put("page", page + "");
			params.put("pcount", "10");

			// 请求方式 1 为 POST
			MyPostsRequest req = new MyPostsRequest(this, 1, targetUrl, "posts", params, refresh, userDirectLoad);
			req.execute();
		}
	}

	@Override
	public void onConfirm() {
		// Logged-in users go straight to MyAttentionActivity; others go to login with
		// PostsLifecycleCallbacks.
		if (LoginManager.getInstance(activity).isLoggedIn()) {
			Intent intent = new Intent(activity, MyAttentionActivity.class);
			startActivity(intent);
		} else {
			LoginActivity.start(activity,
					new PostsLifecycleCallbacks(this));
		}
	}

	@Override
	public void showEmpty() {
		super.showEmpty();
	}

	public void reloadPosts(){
		// Does nothing without an attached activity or a network connection.
		if(activity == null || !NetworkUtils.isNetworkAvailable(activity)){
			return;
		}
		this.page = 1;
		loadPosts(true, true);
	}

	// 滑动监听器，触发调用方法
	final void loadMore() {
		// Example: with load state 1 and autoLoadDone false, the first call sets the flag and
		// requests with refresh false. Later calls do nothing while the flag stays true.
		if (adapter.getLoadState() == 1 && !autoLoadDone) {
			autoLoadDone = true;
			loadPosts(false, true);
		}
	}

	public void onEvent(DeletePosterEvent event) {
		// An id of 0 is ignored; otherwise the adapter drops that post.
		if (event.id != 0) {
			adapter.removeDetail(event.id);
		}
	}
}
