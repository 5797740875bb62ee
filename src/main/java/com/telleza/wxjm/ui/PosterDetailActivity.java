/*
 * Shows one poster's detail and its comments, and lets the reader comment on, praise, share,
 * delete or report it. start() puts the poster id and an ops flag into the intent. onCreate
 * registers with BusHelper, reads those extras, builds the list and requests the detail. Comment
 * pages come from requestComments, using the shared page field. Clicks are blocked while ops is
 * off or the poster's reject is 1, and they send anonymous users to LoginActivity. Server results
 * come back as bus events through the onEvent overloads, which show toasts and update the adapter
 * or the praise icon. Praise state is kept in SettingsStore under the recommend prefix plus the
 * poster id.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.common.util.handler.DelayedTaskQueue;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.CommentResult;
import com.telleza.wxjm.data.model.User;
import com.telleza.wxjm.data.model.comment.Comment;
import com.telleza.wxjm.data.model.group.PosterContent;
import com.telleza.wxjm.event.AttentionUserEvent;
import com.telleza.wxjm.event.CancelAttentionUserEvent;
import com.telleza.wxjm.event.PosterRecommendEvent;
import com.telleza.wxjm.event.SendCommentEvent;
import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.log.SettingsStore;
import com.telleza.wxjm.manager.AttentionManager;
import com.telleza.wxjm.manager.BusHelper;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.adapter.PostDetailAdapter;
import com.telleza.wxjm.ui.view.PosterRejectDialog;
import com.telleza.wxjm.ui.view.ReportSettingDialog;
import com.telleza.wxjm.ui.view.ShareDialog;
import com.telleza.wxjm.ui.view.ShareReplyDialog;

import java.util.HashMap;
import java.util.Map;

public class PosterDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    TextView commentText;
    ImageView praiseIcon;
    ImageView shareIcon;
    TextView commentCountView;
    View commentLayout;

    /**
     * Inflated in onCreate with no parent, and put in the title bar's right slot when the
     * logged-in user owns the poster.
     */
    View headerView;

    PostDetailAdapter adapter;

    private String postId;

    ShareDialog shareDialog;

    LoginManager userManager;

    private ShareReplyDialog replyDialog;

    private ReportSettingDialog reportDialog;

    /**
     * Used only by checkNetwork, to run PosterErrorRunnable 200 ms after a refresh finds no
     * network.
     */
    private DelayedTaskQueue handler = new DelayedTaskQueue();

    private boolean replyPending = false;

    /**
     * Comment page sent by requestComments; it starts at 2 and goes back to 2 on pull-to-refresh
     * and after a comment is sent.
     */
    int page = 2;

    /**
     * Read from the "ops" extra, and true when the key is absent; when false, commenting, praising
     * and sharing are all refused.
     */
    boolean opsEnabled;

    /**
     * While true, loadMoreComments starts no new comment request, so repeated triggers cannot
     * stack requests.
     */
    boolean commentsLoaded = false;

    PosterRejectDialog rejectDialog;
    /**
     * Filled from LoginManager the first time a logged-in action needs the user's id, then reused.
     */
    User currentUser;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers holding a non-activity Context start this screen.
     */
    public static void start(Context context, String posterId, boolean ops) {
        Bundle bundle = new Bundle();
        bundle.putString("id", posterId);
        bundle.putBoolean("ops", ops);
        Intent intent = new Intent(context, PosterDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_detail);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.base_refresh_view);
        recyclerView = (RecyclerView) findViewById(R.id.base_recycler_view);
        commentText = (TextView) findViewById(R.id.comment_text);
        praiseIcon = (ImageView) findViewById(R.id.praise_icon);
        shareIcon = (ImageView) findViewById(R.id.share_icon);
        commentCountView = (TextView) findViewById(R.id.comment_count_info);
        commentLayout = findViewById(R.id.comment_group);

        headerView = getLayoutInflater().inflate(R.layout.header_poster_detail, null);

        // Registration comes before readExtras, so a screen that finishes early still goes through
        // onDestroy, which unregisters it.
        BusHelper.register(this);

        if (!readExtras()) {
            finish();
            return;
        }

        initViews();

        loadData();

        // userManager is assigned after loadData, and onRightClick depends on it.
        userManager = LoginManager.getInstance(this);
    }

    /**
     * The confirm and network-error retry hooks both restart the full load through loadData.
     */
    @Override
    public void onConfirm() {
        loadData();
    }

    @Override
    public void onNetworkUnavailableClick() {
        loadData();
    }

    /**
     * Succeeds only when the "id" extra is non-empty; the "" default makes a missing key fail, and
     * onCreate then finishes the activity.
     */
    private boolean readExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            postId = bundle.getString("id", "");
            if (!TextUtils.isEmpty(postId)) {
                opsEnabled = bundle.getBoolean("ops", true);
                return true;
            }
        }
        return false;
    }

    private void initViews() {
        setTitleLeftIcon(R.drawable.titlebar_back_imgbtn);
        setTitleMiddleText("帖子详情");
        setTitleDivider(R.color.app_divider_gray);

        setupRefresh();

        adapter = new PostDetailAdapter(this);
        // The footer starts in state 2, while loadMoreComments acts only in state 1, so no comment
        // page is requested until the footer state changes.
        adapter.setFooterState(2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new PosterScrollListener(this));

       adapter.setListener(new PosterCommentClickListener(this));

        commentText.setOnClickListener(this);
        praiseIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light, android.R.color.holo_red_light,
                android.R.color.holo_green_light);
    }

    /**
     * Offline, it shows the network error state instead of requesting. Online, it shows the
     * loading state and requests the detail with error popups enabled.
     */
    private void loadData() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.network_exception);
            showNetworkErrorState();
        } else {
            showLoadingState();
            requestDetail(true);
        }
    }

    /**
     * POSTs the poster id to the detail endpoint, passing "data" and the popErrorMsg flag to
     * PosterDetailRequest.
     */
    private void requestDetail(boolean popErrorMsg) {
        Map<String, String> params = new HashMap<>();
        params.put("id", postId);
        PosterDetailRequest request = new PosterDetailRequest(this, Request.Method.POST,
                ApiUrls.POSTER_DETAIL, "data", params, popErrorMsg);
        request.execute();
    }

    /**
     * Sends the poster id as "cid", the current page, type "1", and topNum as "pcount"; for
     * example, loadMoreComments passes 8, so pcount is "8".
     */
    private void requestComments(long topNum) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", "" + postId);
        params.put("page", "" + page);
        params.put("type", "1");
        params.put("pcount", "" + topNum);

        PosterCommentRequest request = new PosterCommentRequest(this, Request.Method.POST,
                ApiUrls.COMMENT_LIST, "", params, topNum);
        request.execute();
    }

    @Override
    public void onDestroy() {
        BusHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comment_text:
                // Nothing happens until the detail has loaded. With ops off or reject == 1 the
                // poster cannot be commented on.
                if (adapter.getPosterContent() == null) {
                    return;
                }
                if (!opsEnabled || adapter.getPosterContent().reject == 1) {
                    showToast("您的帖子还未通过审核，不能评论");
                    return;
                }
                // For a logged-in user the title-right view is chosen by comparing currentUser.id
                // with the poster owner's id as a string, and then the reply dialog opens.
                if (LoginManager.getInstance(this).isLoggedIn()) {
                    if (currentUser == null)
                        currentUser = LoginManager.getInstance(this).getUser();
                    // The poster's owner gets the inflated title-right view, others the more icon
                    if (currentUser.id.equals(String.valueOf(adapter.getPosterContent().user.id))) {
                        setTitleRight(headerView);
                    } else {
                        setTitleRightIcon(R.drawable.more);
                    }
                    showReplyDialog();
                } else {
                    LoginActivity.start(PosterDetailActivity.this, new PosterTitleCallback(this));
                }
                break;
            case R.id.comment_group:
                if (!opsEnabled || adapter.getPosterContent().reject == 1) {
                    showToast("您的帖子还未通过审核，不能评论");
                    return;
                }
                PosterContent content = adapter.getPosterContent();
                // Opens the full comment list with the poster id, type 1, and the creator's uid as
                // a string.
                CommentListActivity.start(this, content.id, 1,
                        String.valueOf(content.create_uid), 0);
                break;
            case R.id.praise_icon:
                if (!opsEnabled || adapter.getPosterContent().reject == 1) {
                    showToast("您的帖子还未通过审核，不能点赞");
                    return;
                }
                content = adapter.getPosterContent();
                // A praise already stored for this poster id stops here, so no second recommend
                // request is sent.
                Boolean isRecommend = SettingsStore.getInstance()
                        .getBoolean(AppConfig.getRecommendKeyPrefix() + content.id, false);
                if (isRecommend) {
                    showToast(R.string.has_recommend);
                    return;
                }
                if (LoginManager.getInstance(this).isLoggedIn()) {
                    if (currentUser == null)
                        currentUser = LoginManager.getInstance(this).getUser();
                    if (currentUser.id.equals(String.valueOf(adapter.getPosterContent().user.id))) {
                        setTitleRight(headerView);
                    } else {
                        setTitleRightIcon(R.drawable.more);
                    }
                    // The outcome arrives later as a PosterRecommendEvent.
                    AttentionManager.getInstance().recommendPoster("" + content.id);
                } else {
                    LoginActivity.start(PosterDetailActivity.this, new PosterPraiseLoginCallback(this));
                }

                break;
            case R.id.share_icon:
                // Sharing needs ops on, a loaded poster and reject other than 1; otherwise the tap
                // does nothing.
                if (opsEnabled && adapter.getPosterContent() != null && adapter.getPosterContent().reject != 1) {
                    if (adapter.getPosterContent().reject == 1) {
                        showToast("您的帖子还未通过审核，不能分享");
                        return;
                    }
                    showShareDialog();
                }
                break;
        }
    }


    final void loadMoreComments() {
        if (adapter.getFooterState() == 1) {
            if (!commentsLoaded) {
                commentsLoaded = true;
                requestComments(8L);
            }
        }
    }

    /**
     * Reads the same SettingsStore key as the praise click, so the icon shows selected once
     * onEvent(PosterRecommendEvent) has stored true.
     */
    final void updatePraiseIcon(String posterId) {
        Boolean isRecommend = SettingsStore.getInstance()
                .getBoolean(AppConfig.getRecommendKeyPrefix() + posterId, false);
        if (isRecommend) {
            praiseIcon.setImageResource(R.drawable.praise_selected);
        } else {
            praiseIcon.setImageResource(R.drawable.praise_unselected);
        }
    }

    /**
     * A count of 0 or less hides the badge; 5 shows it with the text "5".
     */
    void updateCommentCount(long commentCount) {
        if (commentCount <= 0) {
            commentCountView.setVisibility(View.GONE);
        } else {
            commentCountView.setVisibility(View.VISIBLE);
            commentCountView.setText("" + commentCount);
        }
    }

    /**
     * The dialog is created once and reused. The target is the poster itself: comment id 0 and no
     * reply name. postId must be numeric text, because Long.valueOf throws NumberFormatException
     * otherwise.
     */
    final void showReplyDialog() {
        if (replyDialog == null) {
            replyDialog = ShareReplyDialog.create(this);
        }
        replyDialog.setReplyTarget(Long.valueOf(postId), 0, null, adapter.getPosterContent().create_uid);
        replyDialog.show();
    }

    /**
     * Points the shared reply dialog at a specific comment, using its cid, id and author name,
     * before showing it.
     */
    void showReplyTo(Comment comment, PosterContent posterContent) {
        if (replyDialog == null) {
            replyDialog = ShareReplyDialog.create(this);
        }
        replyDialog.setReplyTarget(Long.valueOf(comment.cid), Long.valueOf(comment.id),
                comment.user.name, posterContent.create_uid);

        replyPending = true;
        replyDialog.show();
    }

    /**
     * POSTs the loaded poster's id to the delete endpoint; it needs the detail to be loaded first.
     */
    final void deletePoster() {
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + adapter.getPosterContent().id);
        DeletePosterRequest request = new DeletePosterRequest(this, Request.Method.POST,
                ApiUrls.DELETE_POSTER, "", params);
        request.execute();
    }

    /**
     * Event code 0 means a server reply arrived. On a SUCCESS result it shows the server msg or
     * the default text, resets page to 2 and reloads the detail. Other outcomes show the server
     * message or a generic failure.
     */
    public void onEvent(SendCommentEvent event) {
        dismissLoading();
        if (event.code == 0) {
            ResultCode resultCode = ResultCode.fromCode(this, event.result.code);
            if (resultCode == ResultCode.SUCCESS) {
                String message = ((CommentResult) event.result.data).msg;
                Toast.makeText(this, TextUtils.isEmpty(message) ? getString(R.string.send_comment_success) : message, Toast.LENGTH_SHORT)
                        .show();

                page = 2;
                requestDetail(true);
            } else if (!TextUtils.isEmpty(event.result.message)) {
                Toast.makeText(this, event.result.message, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, R.string.send_comment_failure,
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.send_comment_failure, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A follow succeeds only with a non-empty shareId, and then the adapter's follow state is set
     * to 0. ERROR_CODE is reported as already following.
     */
    public void onEvent(AttentionUserEvent event) {
        if (event.code == 0) {
            ResultCode resultCode = ResultCode.fromCode(this, event.result.code);
            if (resultCode == ResultCode.SUCCESS) {
                if (!TextUtils.isEmpty(event.shareId)) {
                    showToast("关注成功");
                    adapter.setFollow(0);
                }
            } else if (resultCode == ResultCode.ERROR_CODE) {
                showToast("您已关注该用户");
            } else {
                showToast("关注失败");
            }
        } else {
            if (event.result != null && !TextUtils.isEmpty(event.result.message)) {
                showToast(event.result.message);
            } else {
                showToast("关注失败");
            }
        }
    }

    /**
     * On success the praise is saved under the prefix plus shareId before the icon is refreshed.
     * That saved key is what makes later praise taps stop early.
     */
    public void onEvent(PosterRecommendEvent event) {
        if (event.code == 0) {
            ResultCode resultCode = ResultCode.fromCode(this, event.result.code);
            if (resultCode == ResultCode.SUCCESS) {
                if (!TextUtils.isEmpty(event.shareId)) {
                    showToast("点赞成功");
                    SettingsStore.getInstance()
                            .putBoolean(AppConfig.getRecommendKeyPrefix() + event.shareId, true);
                    updatePraiseIcon(event.shareId);
                }
            } else if (resultCode == ResultCode.ERROR_CODE) {
                showToast(R.string.has_recommend);
            } else {
                showToast("点赞失败");
            }
        } else {
            if (event.result != null && !TextUtils.isEmpty(event.result.message)) {
                showToast(event.result.message);
            } else {
                showToast("点赞失败");
            }
        }
    }

    /**
     * A successful unfollow sets the adapter's follow state to 1, the reverse of the follow
     * handler's 0.
     */
    public void onEvent(CancelAttentionUserEvent event) {
        if (event.code == 0) {
            ResultCode resultCode = ResultCode.fromCode(this, event.result.code);
            if (resultCode == ResultCode.SUCCESS) {
                showToast("取消关注成功");
                adapter.setFollow(1);
            } else {
                showToast("取消关注失败");
            }
        } else {
            if (event.result != null && !TextUtils.isEmpty(event.result.message)) {
                showToast(event.result.message);
            } else {
                showToast("取消关注失败");
            }
        }
    }

    /**
     * It fills a null text with "" and an empty share URL with a fixed fallback, changing the
     * adapter's poster object itself. It then attaches a new platform listener for this poster
     * every time.
     */
    private void showShareDialog() {
        PosterContent content = adapter.getPosterContent();
        if (content != null) {
            if (content.content == null)
                content.content = "";
            if (content.share_url == null || content.share_url.isEmpty())
                content.share_url = "http://www.baidu.com";
            if (shareDialog == null) {
                shareDialog = ShareDialog.create(this);
            }
            shareDialog.setPlatformListener(new
                    PosterSharePlatformListener(this, content));
            shareDialog.show();
        }
    }

    /**
     * Pull-to-refresh restarts comments at page 2 and reloads the detail.
     */
    @Override
    public void onRefresh() {
        if (checkNetwork()) {
            page = 2;
            requestDetail(true);
        }
    }

    private boolean checkNetwork() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            return true;
        } else {
            handler.postDelayed(new PosterErrorRunnable(this), 200);
            return false;
        }
    }

    /**
     * Does nothing for anonymous users. The owner gets a delete confirmation handled by
     * PosterDetailDialogListener; anyone else gets the report dialog, aimed at the owner's id and
     * the poster id.
     */
    @Override
    public void onRightClick() {
        if (userManager.isLoggedIn()) {
            if (currentUser == null)
                currentUser = LoginManager.getInstance(this).getUser();
            if (currentUser.id.equals(String.valueOf(adapter.getPosterContent().user.id))) {
                new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                        .content("确定要删除吗？")
                        .cancelable(true)
                        .positiveText(R.string.confirm)
                        .negativeText(R.string.cancel)
                        .callback(new PosterDetailDialogListener(this))
                        .show();
            } else {
                if (reportDialog == null) {
                    reportDialog = ReportSettingDialog.create(this);
                }
                reportDialog.setReportTarget(adapter.getPosterContent().user.id, adapter.getPosterContent().id);
                reportDialog.show();
            }
        }
    }

}
