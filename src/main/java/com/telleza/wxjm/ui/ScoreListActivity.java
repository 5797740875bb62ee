/*
 * Paged list of users tied to a score target identified by artId, with pull-to-refresh and loading
 * more on scroll. onCreate finds the views, reads art_id, title and type from the extras, and then
 * either builds the adapter and loads data or finishes when no id was given. type chooses the
 * path: 0 goes through requestList, and any other value through requestById. Both send the current
 * page, a page size of 20 and a refresh flag to a request object. Network checks guard the first
 * load, the retry callbacks and pull-to-refresh, while loading more relies on the adapter's
 * hasMore and isLoading flags to avoid duplicate requests.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.ui.adapter.ScoreListAdapter;
import com.telleza.wxjm.log.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class ScoreListActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    SwipeRefreshLayout refreshLayout;
    ListView listView;
    ScoreListAdapter adapter;

    /**
     * Page number sent with every request; onRefresh resets it to 1.
     */
    int page = 1;
    private long artId;
    private String title;
    private int type;

    /**
     * The confirm and network-retry callbacks both rerun the full load with its network check.
     */
    @Override
    public void onConfirm() {
        loadData();
    }

    @Override
    public void onNetworkUnavailableClick() {
        loadData();
    }

    private com.common.util.handler.DelayedTaskQueue taskQueue = new com.common.util.handler.DelayedTaskQueue();

    /**
     * Packs the arguments as extras read by loadArgs. FLAG_ACTIVITY_NEW_TASK lets a context that
     * is not an activity start the screen.
     */
    public static void start(Context context, long artId, String title, int type) {
        Bundle args = new Bundle();
        args.putLong("art_id", artId);
        args.putString("title", title);
        args.putInt("type", type);
        Intent intent = new Intent(context, ScoreListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle _data) {
        super.onCreate(_data);
        setContentView(R.layout.activity_comment_list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        listView = (ListView) findViewById(R.id.comment_list);
        initRefreshLayout();
        // Without a valid art_id the screen closes before any adapter or request is created.
        if (loadArgs()) {
            initAdapter();
            loadData();
        } else {
            finish();
        }
    }

    private void initRefreshLayout() {
        // The null check lets a layout without the swipe view still work, just without
        // pull-to-refresh.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setColorSchemeResources(
                    android.R.color.holo_blue_bright,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light,
                    android.R.color.holo_green_light);
        }
    }

    private boolean loadArgs() {
        Bundle args = getIntent().getExtras();
        boolean hasArtId = false;
        if (args != null) {
            // -1 is the sentinel: a missing art_id and an explicit -1 both make this return false.
            // If there are no extras at all, hasArtId stays false, so the screen also finishes.
            artId = args.getLong("art_id", -1l);
            hasArtId = artId != -1;
            if (!hasArtId) {
                return false;
            }
            title = args.getString("title", "");
            type = args.getInt("type", 0);
        }
        return hasArtId;
    }

    private void initAdapter() {
        if (!TextUtils.isEmpty(title)) {
            setTitleMiddleText(title);
        }
        setTitleLeftIcon(-1);
        adapter = new ScoreListAdapter(this);
        adapter.setError(false);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        listView.setAdapter(adapter);
    }

    private void loadData() {
        // Without network it shows a toast and the error state and sends nothing. Unlike
        // onRefresh, it keeps the current page value.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.advanced_network_error_txt);
            showNetworkErrorState();
        } else {
            showLoadingState();
            if (type == 0) {
                requestList(true);
            } else {
                requestById(true);
            }
        }
    }

    private void loadMore() {
        // Returns early when the adapter has no more pages or a load is already running. The
        // loading flag is set before the request starts, so repeated scroll events cannot queue
        // duplicates.
        if (!adapter.hasMore() || adapter.isLoading())
            return;
        adapter.setLoading(true);
        if (type == 0) {
            requestList(false);
        } else {
            requestById(false);
        }
    }

    @Override
    public void onRefresh() {
        // Without network, checkNetwork schedules ScoreListTimeoutTask after 200 ms and page stays
        // unchanged.
        if (checkNetwork()) {
            page = 1;
            if (type == 0) {
                requestList(true);
            } else {
                requestById(true);
            }
        }
    }

    private boolean checkNetwork() {
        boolean hasNetwork = NetworkUtils.isNetworkAvailable(this);
        if (!hasNetwork) {
            taskQueue.postDelayed(new ScoreListTimeoutTask(this), 200L);
        }
        return hasNetwork;
    }

    @Override
    public void onDestroy() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 0 is the idle scroll state. The next page loads only after scrolling stops, the list is
        // past its first row and the last adapter position is visible. Example: with 20 items the
        // count is 20, so a last visible position of 19 meets 19 >= 19 and triggers loading. A
        // short list that fits on screen keeps position 0 visible and never triggers it.
        if (scrollState == 0 && view.getFirstVisiblePosition() > 0 && view.getLastVisiblePosition() >= adapter.getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * For type 0, artId is sent as cid and the title chooses between two endpoints. For any other
     * type, it is sent as id to the group endpoint.
     */
    private void requestList(boolean refresh) {
        Map<String, String> params = new HashMap<>();
        String url;
        if (type == 0) {
            params.put("cid", "" + artId);
            // the "picked up" list has its own endpoint
            if (!TextUtils.isEmpty(title) && title.equals("已拾取")) {
                url = ApiUrls.pickedScoreUsers;
            } else {
                url = ApiUrls.scoreUsers;
            }
        } else {
            params.put("id", "" + artId);
            url = ApiUrls.groupScoreUsers;
        }
        params.put("page", "" + page);
        // Page size is fixed at 20 items per request.
        params.put("pcount", "20");
        new ScoreUsersRequest(this, 1, url, "data",
                params, refresh).execute();
    }

    /**
     * Always sends artId as id to the group endpoint, whatever the title is.
     */
    private void requestById(boolean refresh) {
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + artId);
        params.put("page", "" + page);
        params.put("pcount", "20");

        new GroupScoreUsersRequest(this, 1, ApiUrls.groupScoreUsers, "data",
                params, refresh).execute();
    }

}
