/*
 * Shows a pull-to-refresh list of city topics, fetched page by page from ApiUrls.circleTopicsApi.
 * onCreate sets up the refresh layout and the list, then calls loadTopics, which checks the
 * network and either shows the network error state or shows the loading state and sends a request.
 * A swipe refresh resets page to 1 and requests again, idle scrolling at the bottom calls
 * loadNextPage, and tapping a row opens TopicDetailActivity. These paths share the page field and
 * the adapter's loading and error flags.
 */
package com.telleza.wxjm.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.common.util.handler.DelayedTaskQueue;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.model.group.CityTopic;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.ui.adapter.CityTopicAdapter;

import java.util.HashMap;
import java.util.Map;

public class CityTopicListActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    SwipeRefreshLayout refreshLayout;
    ListView listView;
    RelativeLayout emptyView;

    int page = 1;
    CityTopicAdapter adapter;
    /**
     * Runs the delayed refresh task that checkNetwork posts when the device is offline.
     */
    private DelayedTaskQueue handler = new DelayedTaskQueue();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_city_topic);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        listView = (ListView) findViewById(R.id.list_view);
        emptyView = (RelativeLayout) findViewById(R.id.empty_layout);

        setupRefresh();
        setupList();
        loadTopics();
    }

    /**
     * Both retry callbacks reload the same way onCreate does, so each retry goes through the
     * network check in loadTopics.
     */
    @Override
    public void onConfirm() {
        loadTopics();
    }

    @Override
    public void onNetworkUnavailableClick() {
        loadTopics();
    }

    private void setupRefresh() {
        // The null check lets the screen work with a layout that has no refresh_layout view;
        // onDestroy repeats the same check.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setColorSchemeResources(
                    android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
                    android.R.color.holo_red_light, android.R.color.holo_green_light);
        }
    }

    private void setupList() {
        adapter = new CityTopicAdapter(this);
        // Starts with the error flag cleared; loadNextPage only sends a request while this flag is
        // set and no load is running.
        adapter.setError(false);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        listView.setAdapter(adapter);
        emptyView.setOnClickListener(new BackClickListener(this));
    }

    private void loadTopics() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.err_network);
            showNetworkErrorState();
        } else {
            showLoadingState();
            requestTopics(true);
        }
    }

    private void requestTopics(boolean showLoading) {
        Map<String, String> params = new HashMap<>();
        // page is sent as a string with a fixed count of 20, so page 2 sends page=2 and pcount=20;
        // showLoading is passed to the request unchanged.
        params.put("page", page + "");
        params.put("pcount", "20");
        new CityTopicListRequest(
                this,
                1,
                ApiUrls.circleTopicsApi,
                params,
                showLoading).execute();
    }

    @Override
    public void onRefresh() {
        // When offline, checkNetwork has already scheduled the delayed task, so page is not reset
        // and nothing is sent.
        if (checkNetwork()) {
            page = 1;
            requestTopics(true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes adapter.getItems() directly.
        CityTopic topic = adapter.getItems().get(position);
        TopicDetailActivity.start(this, topic.getId(), topic.getTitle());
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Fires only when the list has scrolled off its first row and the last visible row
            // reaches the adapter's final position: with 20 items, a last visible position of 19
            // is >= 19 and triggers a load, while a short list still showing row 0 never does.
            if (view.getFirstVisiblePosition() > 0
                    && view.getLastVisiblePosition() >= adapter.getCount() - 1) {
                loadNextPage();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    private void loadNextPage() {
        if (adapter.isError() && !adapter.isLoading()) {
            // The loading flag is set before the request, so further idle events skip this block
            // until the flag is cleared.
            adapter.setLoading(true);
            requestTopics(false);
        }
    }


    private boolean checkNetwork() {
        boolean connected = NetworkUtils.isNetworkAvailable(this);
        if (!connected) {
            // The 200 ms delay runs the refresh task after this call has returned false.
            handler.postDelayed(new CityTopicRefreshTask(this), 200L);
        }
        return connected;
    }

    @Override
    public void onDestroy() {
        if (refreshLayout != null) {
            // Stops the refresh spinner before the activity is torn down.
            refreshLayout.setRefreshing(false);
        }
        super.onDestroy();
    }
}
