/*
 * Shows a paged list of Detial entries for one type, fetched 20 per page from the ApiUrls.favList
 * endpoint into a DetialAdapter that supports swipe-to-delete. The type comes from the arguments
 * set by newInstance and is sent with every page request, along with the current location when one
 * is known. loadData, the retry and confirm callbacks, and login or logout broadcasts all lead to
 * requestPage, which sends a PersonalDetailRequest. Tapping an item opens it through
 * CardNavigator, and swiping it away runs ShopDeleteListener.
 */
package com.telleza.wxjm.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.common.util.handler.DelayedTaskQueue;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.model.City;
import com.telleza.wxjm.data.model.personal.Detial;
import com.telleza.wxjm.manager.CardNavigator;
import com.telleza.wxjm.manager.CollectManager;
import com.telleza.wxjm.manager.LocalBroadcastHelper;
import com.telleza.wxjm.manager.LocationManager;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.ui.adapter.DetialAdapter;

import java.util.HashMap;
import java.util.Map;

public class ChannelListFragment extends PagedFragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {


	ListView listView;
	DetialAdapter adapter;
	CollectManager favoriteManager;

	int pageIndex = 1;
	boolean loadingMore = false;

	/**
	 * Read from the arguments in createView, sent as the "type" request parameter and passed to
	 * CardNavigator when an item is tapped.
	 */
	private int channelType;

	/**
	 * Runs the delayed reload that loadData schedules when the list already has rows.
	 */
	private DelayedTaskQueue handler = new DelayedTaskQueue();

	/**
	 * Registered in createView and unregistered in onDestroyView, so its registration is tied to
	 * the lifetime of the view.
	 */
	private BroadcastReceiver loginReceiver = new LoginStateReceiver(this);

	@Override
	public int getPageSize() {
		return channelType;
	}

	/**
	 * Stores the type under "extra_channel_type" for createView to read back. An instance built
	 * without these arguments would get null from getArguments() there.
	 */
	public static ChannelListFragment newInstance(int channelType) {
		Bundle bundle = new Bundle();
		bundle.putInt("extra_channel_type", channelType);

		ChannelListFragment fragment = new ChannelListFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new DetialAdapter(activity);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Restart at page 1 whenever the view is recreated, because the adapter built in onCreate
		// outlives the view.
		channelType = this.getArguments().getInt("extra_channel_type");
		pageIndex = 1;

		View v = LayoutInflater.from(activity).inflate(R.layout.fragment_channel_list, container, false);

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.fuling.news.LoginManager.LOGIN");
		filter.addAction("com.fuling.news.LoginManager.LOGOUT");
		LocalBroadcastHelper.registerReceiver2(loginReceiver, filter);
		return v;
	}

	@Override
	public void initViews() {
		listView = (ListView)rootView.findViewById(R.id.listview_channel);
		listView.setAdapter(adapter);
		adapter.setMode(com.daimajia.swipe.util.Attributes.Mode.Single);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
		adapter.setDeleteListener(new ShopDeleteListener(this));
	}


	@Override
	protected LoadTiming getLoadTiming() {
		return LoadTiming.WHEN_CREATED;
	}

	/**
	 * With a network, paging restarts at page 1. An empty list shows the loading page and fetches
	 * at once; a list that already has rows keeps them on screen and refetches after the
	 * platform's medium animation time. Without a network, the error page appears only when there
	 * is nothing to show.
	 */
	@Override
	protected void loadData() {
		if (NetworkUtils.isNetworkAvailable(activity)) {
			pageIndex = 1;
			if (adapter.size2() <= 0) {
				showLoading();
				requestPage(true);
			} else {
				handler.schedule(
						new ReloadRunnable(this),
						getResources().getInteger(android.R.integer.config_mediumAnimTime));
			}
		} else {
			if (adapter.size2() <= 0) {
				showError();
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	void requestPage(boolean refresh) {

		Map<String, String> params = new HashMap<String, String>();

		params.put("page", pageIndex + "");
		params.put("pcount", "20");

		params.put("type", channelType + "");

		City city = LocationManager.getInstance().getCity();
		if (city != null) {
			params.put("lon", city.lng + "");
			params.put("lat", city.lat + "");
		} else {
			// No city is known yet, so locating starts and this page is sent without lon and lat.
			LocationManager.getInstance().locate();
		}

		PersonalDetailRequest request = new PersonalDetailRequest(this, 1, ApiUrls.favList, "data", params, refresh);
		request.execute();
	}

	/**
	 * Keeps rows that are already loaded visible instead of replacing them with the error page.
	 */
	@Override
	public void showError() {
		if (adapter.size2() <= 0) {
			super.showError();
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

	/**
	 * Same retry path as onNetworkUnavailableClick.
	 */
	@Override
	public void onConfirm() {
		if (NetworkUtils.isNetworkAvailable(activity)) {
			pageIndex = 1;
			showLoading();
			requestPage(true);
		} else {
			showToastResource(R.string.tips_network_unavailable);
		}
	}

	@Override
	public void onDestroyView() {
		// Unregister here so the next createView does not register the same receiver a second
		// time.
		LocalBroadcastHelper.unregisterReceiver2(loginReceiver);
		listView = null;
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops any locating that requestPage started because no city was known.
		LocationManager.getInstance().stopLocate();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 0 is AbsListView's SCROLL_STATE_IDLE, so the check runs only once scrolling stops. It
		// needs the first visible row to be past position 0 and the adapter's last row to be on
		// screen. Example: with 20 rows and rows 14 to 19 visible, 19 >= 19 qualifies.
		if (scrollState == 0) {
			if (view.getFirstVisiblePosition() > 0
					&& view.getLastVisiblePosition() >= adapter.getCount() - 1) {
				loadMoreIfAtBottom();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}


	private void loadMoreIfAtBottom() {
		if (loadingMore) {
			loadingMore = false;
			requestPage(false);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Detial news = (Detial)adapter.getItem(position);
		CardNavigator.openLink(channelType, getActivity(), (int)news.id, news.share_url, news.title, "");
	}

}
