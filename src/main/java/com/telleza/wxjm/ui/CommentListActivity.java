/*
 * Shows the comments for one target, identified by the cateId that start() puts into the intent
 * extras. onCreate reads the extras, sets up the title, list and send bar, sends the first request
 * and registers with BusHelper; onDestroy unregisters. Pull-to-refresh and scrolling to the bottom
 * both page through loadComments, which shares the page field and the adapter's loading flag.
 * Results of a sent comment arrive as a SendCommentEvent in onEvent, which shows a toast and
 * refreshes on success. Tapping a comment opens the reply dialog if the user is logged in, or the
 * login screen otherwise.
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
import android.widget.LinearLayout;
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
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.manager.BusHelper;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.adapter.CommentAdapter;
import com.telleza.wxjm.ui.view.CommentDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 评论列表
 */
public class CommentListActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    SwipeRefreshLayout refreshLayout;
    ListView listView;
    RelativeLayout emptyView;
    LinearLayout sendBar;

    private long cateId;
    private int commentType;
    private String createId;
    int tourist;

    CommentAdapter adapter;
    private CommentDialog commentDialog;
    /**
     * Runs the delayed CommentLoadFailRunnable that checkNetwork posts when a refresh starts
     * offline.
     */
    private DelayedTaskQueue handler = new DelayedTaskQueue();
    int page = 1;

    /**
     * 启动评论列表
     */
    public static void start(Context context, long cateId, int type, String createId, int tourist)
    {
        // These keys must match the ones readExtras reads; tourist is stored in the extras but is
        // not used by any request here.
        Bundle bundle = new Bundle();
        bundle.putLong("ext_cate_id", cateId);
        bundle.putInt("ext_comment_type", type);
        bundle.putString("ext_create_id", createId);
        bundle.putInt("ext_comment_tourist", tourist);
        Intent intent = new Intent(context, CommentListActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_comment_list);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        listView = (ListView) findViewById(R.id.list_view);
        emptyView = (RelativeLayout) findViewById(R.id.empty_layout);
        sendBar = (LinearLayout) findViewById(R.id.send_layout);

        setupRefresh();
        readExtras();
        setupTitle();

        showLoadingState();
        adapter = new CommentAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);

        // The send bar's click handler is set up here; showCommentDialog is kept non-private
        // (final) so code outside this class can open the dialog.
        sendBar.setOnClickListener(new CommentBarClickListener(this));

        // The first request uses the current page, which is 1 at this point.
        loadComments(true);
        BusHelper.register(this);
    }

    @Override
    public void onRefresh()
    {
        // When offline, checkNetwork has already posted its delayed runnable, so page is kept and
        // no request is sent.
        if (checkNetwork())
        {
            page = 1;
            loadComments(true);
        }
    }

    @Override
    public void showNetworkErrorState()
    {
        // Shows the full-screen error only while no comments are loaded, so a failed later page or
        // refresh leaves the existing list visible.
        if (adapter.getItemCount() <= 0)
            super.showNetworkErrorState();
    }

    @Override
    public void onNetworkUnavailableClick()
    {
        if (NetworkUtils.isNetworkAvailable(this))
        {
            // A retry from the error screen starts again from page 1.
            page = 1;
            showLoadingState();
            loadComments(true);
        } else
        {
            showToast(R.string.err_network);
        }
    }

    @Override
    public void showContentState()
    {
        emptyView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showEmptyState()
    {
        emptyView.setVisibility(View.GONE);
        super.showEmptyState();
    }

    private void readExtras()
    {
        // Expects extras from start(): without any extras getExtras returns null and the next line
        // throws. Missing keys fall back to 0, 0, "" and 0.
        Bundle bundle = getIntent().getExtras();
        cateId = bundle.getLong("ext_cate_id");
        commentType = bundle.getInt("ext_comment_type", 0);
        createId = bundle.getString("ext_create_id", "");
        tourist = bundle.getInt("ext_comment_tourist", 0);
    }

    private void setupTitle()
    {
        setTitleLeftIcon(R.drawable.common_title_back_selector);
        setTitleMiddleText("评论");
        setTitleDivider(R.color.title_divider_color);
    }

    private void setupRefresh()
    {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
                android.R.color.holo_red_light, android.R.color.holo_green_light);
    }

    final void showCommentDialog()
    {
        // Uses a new local dialog each time rather than the cached commentDialog field that
        // showReplyDialog reuses.
        CommentDialog commentDialog = CommentDialog.create(this);
        // Integer.valueOf requires createId to be a decimal integer string and throws
        // NumberFormatException otherwise; the same holds in showReplyDialog.
        commentDialog.bindTarget(cateId, -1L, commentType, Integer.valueOf(createId));
        commentDialog.show();
    }

    private void loadComments(boolean showLoading)
    {
        // Every call goes through the current page with 20 comments per page; the firstPage branch
        // of requestComments is never taken from here.
        requestComments(showLoading, false, 20L);
    }

    private void requestComments(boolean showLoading, boolean firstPage, long pageSize)
    {
        Map<String, String> params = new HashMap<>();
        params.put("cid", cateId + "");
        // With page 3 and commentType 0 the map holds cid, page "3" and pcount "20"; the type key
        // is added only when commentType is 1.
        if (firstPage)
        {
            params.put("page", "" + 1);
        } else
            params.put("page", "" + page);
        if (commentType == 1)
            params.put("type", "" + 1);
        params.put("pcount", "" + pageSize);
        new CommentListRequest(
                this,
                1,
                ApiUrls.commentList,
                "",
                params,
                firstPage,
                showLoading)
                .execute();
    }

    private boolean checkNetwork()
    {
        boolean connected = NetworkUtils.isNetworkAvailable(this);
        if (!connected)
        {
            handler.postDelayed(new CommentLoadFailRunnable(this), 200L);
        }
        return connected;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        if (scrollState == SCROLL_STATE_IDLE)
        {
            if (view.getFirstVisiblePosition() > 0 && view.getLastVisiblePosition() >= adapter.getCount() - 1)
            {
                loadNextPage();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        Comment comment = adapter.getItem(i);
        if (comment != null)
        {
            if (LoginManager.getInstance(this).isLoggedIn())
            {
                showReplyDialog(comment);
            } else
            {
                LoginActivity.start(this, new CommentDeleteClickListener(this, comment));
            }
        }
    }

    private void loadNextPage()
    {
        // hasMore stops requests after the last page, and setting loading before the request keeps
        // repeated idle events from sending duplicates.
        if (adapter.hasMore() && !adapter.isLoading())
        {
            adapter.setLoading(true);
            loadComments(false);
        }
    }

    @Override
    public void onDestroy()
    {
        refreshLayout.setRefreshing(false);
        // Matches the register call in onCreate, so no further events are delivered to this
        // finished activity.
        BusHelper.unregister(this);
        super.onDestroy();
    }

    public void onEvent(SendCommentEvent event)
    {
        // A non-zero event.code is treated as a failed send with a generic toast; only code 0 goes
        // on to check the server's result code.
        dismissLoading();
        if (event.code == 0)
        {
            ResultCode resultCode = ResultCode.fromCode(this, event.result.code);
            //操作成功
            if (resultCode == ResultCode.SUCCESS)
            {
                // On success, data is cast to CommentResult; an empty msg falls back to the
                // send_comment_succeed string, and onRefresh then reloads from page 1 if the
                // network is up.
                String msg = ((CommentResult) event.result.data).msg;
                Toast.makeText(this, TextUtils.isEmpty(msg) ? getString(R.string.send_comment_succeed) : msg, Toast.LENGTH_SHORT).show();
                onRefresh();
            } else
            {
                if (!TextUtils.isEmpty(event.result.message))
                {
                    Toast.makeText(this, event.result.message, Toast.LENGTH_SHORT).show();
                } else
                {
                    Toast.makeText(this, R.string.send_comment_fail, Toast.LENGTH_SHORT).show();
                }
            }
        } else
        {
            Toast.makeText(this, R.string.send_comment_fail, Toast.LENGTH_SHORT).show();
        }
    }

    void showReplyDialog(Comment comment)
    {
        // The dialog is created lazily on the first reply and reused afterwards, with bindReply
        // retargeting it at each new comment.
        if (commentDialog == null)
        {
            commentDialog = CommentDialog.create(this);
        }
        Logger.logError(cateId + "===" + comment.id + "===" + comment.user.name + "===" + createId);
        commentDialog.bindReply(cateId, comment.id, comment.user.name, commentType, Integer.valueOf(createId));
        commentDialog.show();
    }
}
