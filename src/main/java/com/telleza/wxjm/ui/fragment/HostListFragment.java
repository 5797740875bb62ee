/*
 * Shows a paged, pull-to-refresh list of hosts for one channel id. loadData, onRefresh, the retry
 * click and onConfirm all check the network, and when it is up they restart at page 1 through
 * loadHosts. loadHosts sends 15-per-page form parameters in a HostListRequest, which updates this
 * fragment's adapter and page counter. Scrolling to the last row loads the next page while the
 * adapter reports more data and no load is running. Without network, HostListTimeoutTask shows a
 * toast and clears the spinner, and the error state appears only if the list is empty.
 */
package com.telleza.wxjm.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.common.util.handler.DelayedTaskQueue;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.ui.adapter.HostListAdapter;

import java.util.HashMap;
import java.util.Map;

public class HostListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {
	/**
	 * Package-private so HostListRequest and HostListTimeoutTask can read and update them.
	 */
	HostListAdapter adapter;
	ListView listView;
	SwipeRefreshLayout refreshLayout;
	/**
	 * The next page to request. loadHosts sets it to 1 on refresh, and HostListRequest advances it
	 * after each successful page that has rows.
	 */
	int page;

	private long categoryId;

	public static HostListFragment newInstance(long categoryId) {
		Bundle args = new Bundle();
		args.putLong("cid", categoryId);
		HostListFragment fragment = new HostListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The channel id is read from the arguments key cid before inflation.
		categoryId = getArguments().getLong("cid");
    return inflater.inflate(R.layout.fragment_host_list, container, false);
	}

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
	protected void loadData() {
		if (checkNetwork()) {
			showLoading();
			page = 1;
			loadHosts(true);
		} else if (adapter.getItemCount() <= 0) {
			showError();
		}
	}

	@Override
	public void onNetworkUnavailableClick() {
		if (checkNetwork()) {
			showLoading();
			page = 1;
			loadHosts(true);
		} else if (adapter.getItemCount() <= 0) {
			showError();
		}
	}

	@Override
	public void onConfirm() {
		if (checkNetwork()) {
			showLoading();
			page = 1;
			loadHosts(true);
		} else if (adapter.getItemCount() <= 0) {
			showError();
		}
	}

	@Override
	public void initViews() {
		refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.host_refresh_layout);
		initRefreshLayout();
		listView = (ListView) rootView.findViewById(R.id.host_list_view);
		adapter = new HostListAdapter(activity);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
	}

	private void initRefreshLayout() {
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(
				android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
				android.R.color.holo_red_light, android.R.color.holo_green_light);
	}

	/**
	 * Unlike the other entry points, this skips showLoading, so the swipe spinner is the only
	 * loading indicator.
	 */
	@Override
	public void onRefresh() {
		if (checkNetwork()) {
			page = 1;
			loadHosts(true);
		} else if (adapter.getItemCount() <= 0) {
			showError();
		}
	}

	/**
	 * refresh also forces page to 1, so a refresh always asks for the first page, while a
	 * non-refresh call asks for the current page counter.
	 */
	private void loadHosts(boolean refresh) {
		if (refresh)
			page = 1;
		String url = ApiUrls.broadcastInternetLive;
		Map<String, String> paramsMap = new HashMap<>();
		paramsMap.put("cid", categoryId + "");//频道id
		paramsMap.put("pcount", 15 + "");//分页大小
		paramsMap.put("page", page + "");//当前页码
		// Method 1 and the tag data go to HttpGsonRequest. The refresh flag tells the response
		// whether to replace the list or append to it.
		new HostListRequest(this, 1, url, "data", paramsMap, refresh).execute();
	}

  private DelayedTaskQueue handler = new DelayedTaskQueue();
	private boolean checkNetwork() {
		boolean network = NetworkUtils.isNetworkAvailable(activity);
		if (!network) {
			handler.a(new HostListTimeoutTask(this), 200);
		}
		return network;
	}

	/**
	 * Paging starts only when scrolling is idle (state 0), the list is scrolled past the top and
	 * the last adapter row is visible.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == 0 && view.getFirstVisiblePosition() > 0
				&& view.getLastVisiblePosition() >= adapter.getCount() - 1)
			loadNextPage();
	}

	/**
	 * HostListRequest sets hasMore when a page holds at least 15 hosts. setLoading(true) blocks
	 * duplicate requests until a response or timeout clears it.
	 */
	private void loadNextPage() {
		if (adapter.hasMore() && !adapter.isLoading()) {
			adapter.setLoading(true);
			loadHosts(false);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
