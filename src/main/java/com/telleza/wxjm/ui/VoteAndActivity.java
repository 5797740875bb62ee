/*
 * List screen showing either the user's votes or the user's activities, chosen by the type extra,
 * in a swipeable DetialAdapter list. start packs the type and title into the intent; onCreate
 * checks them, sets up the title bar and list, then requests the first page over POST, showing a
 * loading state or, when offline, a toast and the network error state.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.android.volley.Request;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.ui.adapter.DetialAdapter;

import java.util.HashMap;
import java.util.Map;

public class VoteAndActivity extends BaseActivity {
	
	/**
	 * 1 means votes; any other value means activities.
	 */
	int voteType;
	private String title;
	ListView listView;
	DetialAdapter adapter;
	private int page = 1;
	
	/**
	 * @param voteType 1 为投票，其他为活动
	 */
	public static void start(Context context, int voteType, String title) {
		Bundle args = new Bundle();
		args.putInt("type", voteType);
		args.putString("title", title);
		Intent intent = new Intent(context, VoteAndActivity.class);
		// NEW_TASK lets callers start this page from a context that is not an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtras(args);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_and_vote);
		listView = (ListView) findViewById(R.id.list_view);
		if (parseArguments()) {
			setupViews();
			loadData();
		} else {
			finish();
		}
	}
	
	private boolean parseArguments() {
		Bundle args = getIntent().getExtras();
		if (args != null) {
			voteType = args.getInt("type", -1);
			// A missing type (read as -1) or an empty title makes onCreate finish the activity.
			if (voteType == -1) return false;
			title = args.getString("title", "") ;
			if (TextUtils.isEmpty(title)) return false;
			return true;
		}
		return false;
	}
	
	private void setupViews() {
		setTitleLeftIcon(R.drawable.header_back);
		setTitleMiddleText(title);
		setTitleDivider(R.color.red_txt_normal);
		adapter = new DetialAdapter(this);
		listView.setAdapter(adapter);
		// Single mode lets only one row be swiped open at a time.
		adapter.setMode(com.daimajia.swipe.util.Attributes.Mode.Single);
		adapter.setDeleteListener(new VoteActionListener(this));
		listView.setOnItemClickListener(new NewsItemClickListener(this));
	}
	
	private void loadData() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(R.string.network_unavailable);
			showNetworkErrorState();
		} else {
			showLoadingState();
			// Votes use DetailListWithHeaderRequest against userMyVote with root "vote"; every
			// other type uses DetailListRequest against userMyCat with root "act".
			if (this.voteType == 1) {
				loadVoteList(true);
			} else {
				loadActivityList(true);
			}
		}
	}
	
	private void loadActivityList(boolean target) {
		Map<String, String> params = new HashMap<String, String>();
		// Requests the page held in the page field, which starts at 1, with 20 items per page.
		params.put("page", ""+page);
		params.put("pcount", "20");
		DetailListRequest request = new DetailListRequest(this, Request.Method.POST, ApiUrls.userMyCat, "act", params);
		request.execute();
	}
	
	private void loadVoteList(boolean target) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", ""+page);
		params.put("pcount", "20");
		DetailListWithHeaderRequest request = new DetailListWithHeaderRequest(this, Request.Method.POST, ApiUrls.userMyVote, "vote", params);
		request.execute();
	}
}
