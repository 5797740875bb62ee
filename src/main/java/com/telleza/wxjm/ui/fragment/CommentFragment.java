/*
 * Shows a paged, pull-to-refresh list of comments for one category id and opens a reply dialog
 * when a comment is tapped. loadData, onRefresh and the retry click reset page to 1 and call
 * loadComments. loadComments builds the form parameters and runs a CommentListRequest, which
 * writes its results straight back into this fragment's adapter, list, empty view and page
 * counter. Scrolling to the last row asks for the next page only while the adapter's error flag is
 * set and no load is running; the request sets that flag after a full page of 15. SendCommentEvent
 * arrives through BusHelper, registered in createView and unregistered in onDestroy, and a
 * successful send triggers a refresh.
 */
package com.telleza.wxjm.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.common.util.handler.DelayedTaskQueue;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.CommentResult;
import com.telleza.wxjm.data.model.comment.Comment;
import com.telleza.wxjm.event.SendCommentEvent;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.manager.BusHelper;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.BaseActivity;
import com.telleza.wxjm.ui.LoginActivity;
import com.telleza.wxjm.ui.adapter.CommentAdapter;
import com.telleza.wxjm.ui.view.CommentDialog;
import com.telleza.wxjm.ui.view.LoginCallback;

import java.util.HashMap;
import java.util.Map;

public class CommentFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    /**
     * These views and the adapter are package-private so CommentListRequest and CommentTimeoutTask
     * can update them directly from their callbacks.
     */
    ListView listView;
    RelativeLayout emptyView;
    SwipeRefreshLayout refreshLayout;
    CommentAdapter commentAdapter;
    private long categoryId;
    private int mode;//1：不需要登陆直接评论，0：需要登陆评论
    private int commentType;//评论类型
    private CommentDialog commentDialog;
    /**
     * Receives both the no-network task from checkNetwork and the delayed reload from loadData.
     */
    private DelayedTaskQueue handler = new DelayedTaskQueue();

    /**
     * The category id is stored in the arguments bundle under ext_cate_id, and readArguments reads
     * it back from there in createView.
     */
    public static CommentFragment newInstance(long categoryId) {
        Bundle args = new Bundle();
        args.putLong("ext_cate_id", categoryId);
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean usesTitleBar() {
        return false;
    }

    /**
     * A value of 1 lets any tap open the reply dialog; any other value, including the default 0,
     * sends users who are not logged in through LoginActivity first.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Passed unchanged to the dialog's bindReply as its last argument.
     */
    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        // Arguments are read before anything else, so categoryId is set before any request is
        // built from it.
        readArguments();
        // Pairs with the unregister in onDestroy; onEvent only receives send results while this
        // fragment is registered.
        BusHelper.register(this);
        return inflater.inflate(R.layout.fragment_comment, container, false);
    }

    @Override
    public void initViews() {
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        listView = (ListView) rootView.findViewById(R.id.list_view);
        emptyView = (RelativeLayout) rootView.findViewById(R.id.empty_view);
        initRefreshLayout();
        showLoading();
        commentAdapter = new CommentAdapter(activity);
        listView.setAdapter(commentAdapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
    }

    private void readArguments() {
        categoryId = getArguments().getLong("ext_cate_id");
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
                android.R.color.holo_red_light, android.R.color.holo_green_light);
    }

    /**
     * With no network, checkNetwork hands CommentTimeoutTask to the handler and no request is
     * sent.
     */
    @Override
    public void onRefresh() {
        if (checkNetwork()) {
            page = 1;
            loadComments(true);
        }
    }

    /**
     * The full-screen error is only shown while the adapter is empty, so a failed reload leaves
     * existing comments visible.
     */
    @Override
    public void showError() {
        if (commentAdapter.getItemCount() <= 0) {
            super.showError();
        }
    }

    @Override
    public void onNetworkUnavailableClick() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            page = 1;
            showLoading();
            loadComments(true);
        } else {
            showToastResource(R.string.server_fail);
        }
    }

    /**
     * The empty view replaces the list, and INVISIBLE keeps the list's layout space instead of
     * removing it.
     */
    @Override
    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showContent() {
        emptyView.setVisibility(View.GONE);
        super.showContent();
    }

    /**
     * With an empty adapter the full loading state is shown and the load starts at once. Otherwise
     * the existing list stays and only the swipe spinner shows, with the reload handed to
     * handler.a along with the system medium animation time. Without network, a list that already
     * has items is left untouched.
     */
    @Override
    protected void loadData() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            page = 1;
            if (commentAdapter.getItemCount() <= 0) {
                showLoading();
                loadComments(true);
            } else {
                refreshLayout.setRefreshing(true);
                handler.a(new Runnable() {
                    @Override
                    public void run() {
                        loadComments(true);
                    }
                }, getResources().getInteger(android.R.integer.config_mediumAnimTime));
            }
        } else {
            if (commentAdapter.getItemCount() <= 0) {
                showError();
            }
        }
    }

    /**
     * The next page number to request. It is reset to 1 before a full reload and incremented by
     * CommentListRequest after each successful non-refresh response. Example: after the first
     * reset load succeeds page is 2, so the next scroll load asks for page 2.
     */
    int page = 1;

    /**
     * Every comment load asks for 15 rows with refresh false, so the page counter decides the page
     * and advances on success. reset decides whether the response replaces or extends the list.
     */
    private void loadComments(final boolean reset) {
        requestComments(reset, false, 15);
    }

    /**
     * refresh true pins the request to page 1, and the response then leaves page unchanged.
     */
    private void requestComments(boolean reset, boolean refresh, long pcount) {
        Map paramsMap = new HashMap();
        paramsMap.put("cid", categoryId + "");//分类id
        if (refresh)
            paramsMap.put("page", 1 + "");//页码
        else
            paramsMap.put("page", page + "");//页码
        paramsMap.put("pcount", pcount + "");//每页数量
        // Method 1 and an empty tag are passed through to HttpGsonRequest. The request keeps this
        // fragment and updates it in its callbacks.
        new CommentListRequest(this, 1, ApiUrls.commentList, "", paramsMap, refresh, reset).execute();
    }

    private boolean checkNetwork() {
        boolean network = NetworkUtils.isNetworkAvailable(activity);
        if (!network) {
            handler.a(new CommentTimeoutTask(this), 200);
        }
        return network;
    }

    /**
     * Fires when scrolling goes idle (state 0) with the list scrolled past its first row and the
     * last adapter row visible, so a list that fits on one screen never pages.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == 0 && view.getFirstVisiblePosition() > 0
                && view.getLastVisiblePosition() >= commentAdapter.getCount() - 1) {
            loadNextPage();
        }
    }

    /**
     * isError here is the flag CommentListRequest sets to true when a page brings at least 15
     * comments. setLoading(true) blocks repeat calls until the response, error or timeout task
     * clears it.
     */
    private void loadNextPage() {
        if (commentAdapter.isError() && !commentAdapter.isLoading()) {
            commentAdapter.setLoading(true);
            loadComments(false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    /**
     * Rows for which getItem returns null are ignored. When a login is needed, the callback opens
     * the dialog for the same comment, captured as a final local.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        final Comment item = commentAdapter.getItem(position);
        if (item != null) {
            if (mode == 1 || LoginManager.getInstance(activity).isLoggedIn()) {
                showCommentDialog(item);
            } else {
                LoginActivity.start(activity, new LoginCallback() {
                    @Override
                    public void onLoggedIn(Context context) {
                        showCommentDialog(item);
                    }

                    @Override
                    public void onDismissed() {
                    }
                });
            }
        }
    }

    /**
     * Stops the spinner and unregisters from the bus before the base class tears down.
     */
    @Override
    public void onDestroy() {
        refreshLayout.setRefreshing(false);
        BusHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * Invoked through BusHelper after a comment is sent. It first dismisses the activity's loading
     * dialog, which requires the host to be a BaseActivity. Code 0 with a SUCCESS result shows the
     * server message, or a default text when it is empty, then reloads from page 1. Any other
     * outcome shows the server message if present, or else the generic failure text.
     */
    public void onEvent(SendCommentEvent event) {
        ((BaseActivity) activity).dismissLoading();
        if (event.code == 0) {
            ResultCode rc = ResultCode.fromCode(activity, event.result.code);
            if (rc == ResultCode.SUCCESS) {
                String msg = ((CommentResult) event.result.data).msg;
                if (TextUtils.isEmpty(msg)) {
                    msg = getString(R.string.send_comment_success);
                }
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                onRefresh();
            } else if (!TextUtils.isEmpty(event.result.message)) {
                Toast.makeText(activity, event.result.message, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, R.string.send_comment_failure, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, R.string.send_comment_failure, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The dialog is created once and reused. Each tap rebinds it to the tapped comment's id and
     * author name, with 0 and commentType as the last two arguments.
     */
    private void showCommentDialog(Comment item) {
        if (commentDialog == null)
            commentDialog = CommentDialog.create((BaseActivity) activity);
        commentDialog.bindReply(categoryId, item.id, item.user.name, 0, commentType);
        commentDialog.show();
    }
}
