/*
 * Lists the users who joined one plate, twenty per page, with pull-to-refresh and loading more on
 * scroll. The plate id arrives as an intent extra, and the activity finishes at once if it is
 * missing. The first load and the retry hooks go through loadPage, which checks the network first.
 * Refresh and reaching the end of the list call requestPage directly. The adapter's has-more and
 * loading flags keep paging requests from overlapping.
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

import com.common.util.handler.DelayedTaskQueue;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.ui.adapter.JoinUserAdapter;
import com.telleza.wxjm.log.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class JoinListActivity extends BaseActivity
                                implements SwipeRefreshLayout.OnRefreshListener,
                                            AbsListView.OnScrollListener,AdapterView.OnItemClickListener {

    SwipeRefreshLayout refreshLayout;
    ListView listView;

    JoinUserAdapter adapter;
    int page = 1;
    private String plateId;

    private DelayedTaskQueue handler = new DelayedTaskQueue();

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be called from a context that is not an activity.
     */
    public static void start(Context context, String plateId) {
        Bundle args = new Bundle();
        args.putString("plate_id", plateId);
        Intent intent = new Intent(context, JoinListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joinlist);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        listView = (ListView) findViewById(R.id.lv_join_list);

        initRefreshLayout();

        // The title, adapter and listeners are set up only when a plate id exists; otherwise
        // finish() runs before any request is made.
        if (hasPlateId()) {
            initAdapter();
            loadPage();
        } else {
            finish();
        }
    }

    private void initRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light,
                    android.R.color.holo_green_light);
        }
    }

    /**
     * Both retry hooks rerun the full first-page load, including its network check.
     */
    @Override
    public void onConfirm() {
        loadPage();
    }

    @Override
    public void onNetworkUnavailableClick() {
        loadPage();
    }

    /**
     * Returns true only for a non-empty plate_id. A missing bundle, a missing key and "" all
     * return false. The value is kept in plateId for requestPage.
     */
    private boolean hasPlateId() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            plateId = extras.getString("plate_id", "");
            if (!TextUtils.isEmpty(plateId)) {
                return true;
            }
        }
        return false;
    }

    private void initAdapter() {
        setTitleLeftIcon(R.drawable.back);
        setTitleMiddleText("看看谁都参与了~");
        setTitleDivider(R.color.skin_red);
        adapter = new JoinUserAdapter(this);
        adapter.setError(false);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        listView.setAdapter(adapter);
    }

    private void loadPage() {
        // Offline, the user gets a toast and the network-error state, and no request is sent.
        // Online, the loading state is shown and the current page is requested as a first page.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.tips_network_unavailable);
            showNetworkErrorState();
        } else {
            showLoadingState();
            requestPage(true);
        }
    }

    /**
     * page, the fixed page size of 20 and the plate id all go as strings. firstPage is handed to
     * the request so the response handler can tell a fresh load from an appended page.
     */
    private void requestPage(boolean firstPage) {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("pcount", "20");
        params.put("plate_id",plateId);

        JoinUserListRequest request = new JoinUserListRequest(this, 1, ApiUrls.circleParticipant, "data", params, firstPage);
        request.execute();
    }

    private void loadNextPage() {
        // setLoading(true) comes before the request, so further end-of-list scroll stops are
        // ignored until the adapter's loading flag is cleared.
        if (adapter.hasMore() && !adapter.isLoading()) {
            adapter.setLoading(true);
            requestPage(false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Requiring a first visible position above 0 keeps a list that fits on one screen from
        // paging on every stop. Example: with 20 rows, stopping with last visible position 19
        // gives 19 >= 19, and the next page is loaded.
        if (scrollState == SCROLL_STATE_IDLE && view.getFirstVisiblePosition() > 0) {
            if (view.getLastVisiblePosition() >= adapter.getCount() - 1) {
                // Reached the end of the list: request the next page
                loadNextPage();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onRefresh() {
        // Only when online does refresh reset to page 1 and request it; offline, checkNetwork
        // schedules JoinListEmptyRunnable instead.
        if (checkNetwork()) {
            page = 1;
            requestPage(true);
        }

    }

    private boolean checkNetwork() {
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(this);
        if (!networkAvailable) {
            // Posted after 200 ms on the activity's own DelayedTaskQueue.
            handler.postDelayed(new JoinListEmptyRunnable(this), 200L);
        }

        return networkAvailable;
    }


    @Override
    public void onDestroy() {
        // Stops any running refresh indicator before teardown.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        super.onDestroy();
    }

}
