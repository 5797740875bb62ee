/*
 * Shows the posts of one plate in a pull-to-refresh list and reloads it when related events arrive
 * on the bus. start packs the plate id and title into the intent, and onCreate checks them: if
 * either is missing the screen closes, otherwise it sets up the title bar and list and fetches
 * page 1. Posts come through PlateRequest in pages of 20. A clearOld flag is passed along with
 * each request: true for page-1 loads and false for load-more. page and loadingMore are shared by
 * first loads, refreshes and load-more. Bus events for sent comments, recommendations and new
 * posts reload the list or store per-post like flags.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Toast;

import com.common.util.handler.DelayedTaskQueue;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.CommentResult;
import com.telleza.wxjm.event.PosterRecommendEvent;
import com.telleza.wxjm.event.SendCommentEvent;
import com.telleza.wxjm.event.SendPostSuccess;
import com.telleza.wxjm.manager.BusHelper;
import com.telleza.wxjm.ui.adapter.PlateDetailAdapter;
import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.log.SettingsStore;

import java.util.HashMap;
import java.util.Map;

public class PlateActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener {

    private int plateId;
    private String title;

    /**
     * Needs a non-zero plateId and a non-empty title, otherwise the new screen finishes at once in
     * onCreate; NEW_TASK lets a non-Activity context such as the application context start it.
     */
    public static void start(Context context, int plateId, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("plate_id", plateId);
        bundle.putString("title", title);
        Intent intent = new Intent(context, PlateActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    SwipeRefreshLayout refreshLayout;

    RecyclerView recyclerView;

    PlateDetailAdapter adapter;
    /**
     * Page number sent with every list request; this class only ever sets it back to 1, in
     * onRefresh and the SendPostSuccess handler, before a clearing load.
     */
    int page = 1;
    /**
     * Used by checkNetworkOrDefer to show the error state after a 200 ms delay.
     */
    private DelayedTaskQueue postHandler = new DelayedTaskQueue();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plate);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        BusHelper.register(this);
        initRefreshLayout();
        // Views and the first request are only set up for valid extras; otherwise the activity
        // closes without loading anything.
        if (readIntentExtras()) {
            initViews();
            loadFirstPage();
        } else {
            finish();
        }
    }

    private void initRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setColorSchemeResources(
                    android.R.color.holo_blue_bright,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light,
                    android.R.color.holo_green_light
            );
        }
    }

    private boolean readIntentExtras() {
        boolean success = false;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            plateId = extras.getInt("plate_id", 0);
            title = extras.getString("title", "");
            // A missing plate_id reads as 0 and a missing title as empty, and either one leaves
            // success false.
            if (plateId != 0 && !TextUtils.isEmpty(title)) {
                success = true;
            }
        }
        return success;
    }

    private void initViews() {
        setTitleLeftIcon(R.mipmap.top_back);
        setTitleMiddleText(title);
        setTitleRightIcon(R.mipmap.normal_btn_add);
        setTitleDivider(R.color.grey_line);
        adapter = new PlateDetailAdapter(this);
        // The footer starts in state 2, while loadMoreIfIdle only fetches more when the adapter
        // reports state 1, so no paging happens until the footer state is changed to 1.
        adapter.setFooterState(2);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new PlateScrollListener(this));
        adapter.setLikeListener(new PlatePostClickListener(this));
    }

    @SuppressWarnings("unused")
    public void onEvent(SendCommentEvent event) {
        dismissLoading();
        if (event.code == 0) {
            ResultCode resultCode = ResultCode.fromCode(this, event.result.code);
            if (resultCode == ResultCode.SUCCESS) {
                String payload = ((CommentResult) event.result.data).msg;
                Toast.makeText(this, TextUtils.isEmpty(payload) ? getString(R.string.send_comment_reply) : payload, Toast.LENGTH_SHORT).show();
                onRefresh();
            } else if (!TextUtils.isEmpty(event.result.message)) {
                Toast.makeText(this, event.result.message, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, R.string.send_comment_failed, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.send_comment_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(PosterRecommendEvent event) {
        if (event.code == 0) {
            ResultCode resultCode = ResultCode.fromCode(this, event.result.code);
            if (resultCode == ResultCode.SUCCESS) {
                if (!TextUtils.isEmpty(event.shareId)) {
                    SettingsStore.getInstance().put(AppConfig.getApiBase() + event.shareId, true);
                    adapter.markLiked(event.shareId);
                }
            } else {
                showToast(R.string.recommend_failed);
            }
        } else {
            if (event.result != null && !TextUtils.isEmpty(event.result.message)) {
                showToast(event.result.message);
            } else {
                showToast(R.string.recommend_failed);
            }
        }
    }

    private void loadFirstPage() {
        // When offline the network error state replaces the list; onConfirm and
        // onNetworkUnavailableClick retry through this same method.
        if (!NetworkUtils.isConnected(this)) {
            showToast(R.string.fail_connect_to_network);
            showNetworkErrorState();
        } else {
            showLoadingState();
            loadPosts(true);
        }
    }

    /**
     * Sends the current page, a fixed page size of 20 and the plate id as string parameters;
     * clearOld goes to PlateRequest unchanged.
     */
    private void loadPosts(boolean clearOld) {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("pcount", "20");
        params.put("plate_id", "" + plateId);
        new PlateRequest(this, 1, ApiUrls.circlePlateList, params, clearOld).execute();
    }

    /**
     * Guard against sending a second load-more request while one is pending; loadMoreIfIdle sets
     * it before requesting.
     */
    boolean loadingMore = false;

    @SuppressWarnings("all")
    final void loadMoreIfIdle() {
        // Both must hold: the footer in state 1 and no load-more pending.
        if (adapter.getFooterState() == 1
                && !loadingMore) {
            loadingMore = true;
            loadPosts(false);
        }
    }

    @Override
    public void onConfirm() {
        loadFirstPage();
    }

    @Override
    public void onNetworkUnavailableClick() {
        loadFirstPage();
    }

    @Override
    public void onRefresh() {
        // When offline neither page nor the list changes; the error state appears 200 ms later
        // instead.
        if (checkNetworkOrDefer()) {
            page = 1;
            loadPosts(true);
        }
    }

    /**
     * Returns the connection state. When that is false it also queues PlateErrorRunnable on
     * postHandler with a 200 ms delay, so callers only need to act on true.
     */
    private boolean checkNetworkOrDefer() {
        boolean has = NetworkUtils.isConnected(this);
        if (!has) {
            postHandler.post(new PlateErrorRunnable(this), 200);
        }
        return has;
    }

    @Override
    public void onRightClick() {
        // Passes this plate's id and title to the post editor.
        SendPosterActivity.startWithPlate(this, 1, plateId, title);
    }

    @SuppressWarnings("all")
    public void onEvent(SendPostSuccess event) {
        page = 1;

        loadPosts(true);
    }
}
