/*
 * Shows one store's details: cover, title, tags, hours, address, phone, images, recommended
 * strategies and latest comments. From here the user can reply to a comment, open the map or dial
 * the store. start passes the store id as an intent extra; onCreate reads it, binds the views and
 * calls loadDetail, which sends a StoreDetailRequest. Replies come back as a SendCommentEvent
 * delivered to onEvent, which reloads the detail on success.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.CommentResult;
import com.telleza.wxjm.data.model.Position;
import com.telleza.wxjm.data.model.comment.Comment;
import com.telleza.wxjm.data.model.detail.NewsDetail;
import com.telleza.wxjm.data.model.detail.StoreDetail;
import com.telleza.wxjm.event.SendCommentEvent;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.manager.BusHelper;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.manager.image.ImageLoader;
import com.telleza.wxjm.ui.adapter.FloorCommentAdapter;
import com.telleza.wxjm.ui.view.CommentDialog;
import com.telleza.wxjm.ui.view.ObservableScrollView;
import com.telleza.wxjm.ui.view.PageBottomBar;
import com.telleza.wxjm.ui.widget.NoScrollGridView;
import com.telleza.wxjm.ui.widget.NoScrollListView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Intent extra key shared by start and onCreate. The request parameter uses its own literal
     * "cid", so changing this key changes only the intent.
     */
    private static String cidKey = "cid";
    /**
     * Store id exactly as received. Replying and opening the comment list parse it with
     * Long.valueOf, so those paths expect a decimal string.
     */
    private String storeId;


    @Bind(R.id.coverImg)
    ImageView coverImg;
    @Bind(R.id.titleTv)
    TextView titleTv;
    @Bind(R.id.addressTv)
    TextView addressTv;
    @Bind(R.id.storeTv)
    TextView storeTv;
    @Bind(R.id.moneyTv)
    TextView moneyTv;
    @Bind(R.id.tagflowgLayout)
    TagFlowLayout tagflowgLayout;

    @Bind(R.id.detailAddressTv)
    TextView detailAddressTv;
    @Bind(R.id.phoneTv)
    TextView phoneTv;
    @Bind(R.id.timeTv)
    TextView timeTv;
    @Bind(R.id.imagesGridView)
    NoScrollGridView imagesGridView;
    @Bind(R.id.strategyListView)
    NoScrollListView strategyListView;
    @Bind(R.id.commentListView)
    NoScrollListView commentListView;
    @Bind(R.id.storeImgLayout)
    View storeImgLayout;
    @Bind(R.id.storeStrageLayout)
    View storeStrageLayout;
    @Bind(R.id.commentLayout)
    View commentLayout;
    @Bind(R.id.commentendLayout)
    View commentendLayout;
    @Bind(R.id.commentendLayout_more)
    View commentendLayout_more;
    @Bind(R.id.mUserName)
    TextView mUserName;
    @Bind(R.id.userImg)
    ImageView userImg;
    @Bind(R.id.mPageBottomBar)
    com.telleza.wxjm.ui.view.PageBottomBar mPageBottomBar;
    @Bind(R.id.scrollView)
    ObservableScrollView scrollView;



    private FloorCommentAdapter commentAdapter;

    private CommentDialog commentDialog;

    LayoutInflater inflater3;

    /**
     * No method in this class assigns it. bindStoreDetail, showComments, onItemClick,
     * showCommentDialog and the "more" click all read it without a null check, so it must be set
     * first.
     */
    StoreDetail storeDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 19 the status bar is made translucent so the layout can draw beneath it.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 23) {
            // From API 23 the light-status-bar flag switches status icons to dark, and
            // LAYOUT_FULLSCREEN keeps content laid out under the bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setContentView(R.layout.activity_store_detail_layout);
        // Matched by the unregister in onDestroy; without this registration onEvent receives no
        // SendCommentEvent.
        BusHelper.register(this);
        // Must follow setContentView, because binding looks up every id in the content view just
        // set.
        ButterKnife.bind(this);
        // If the extra is missing, storeId stays null and the request sends the text "null" as
        // cid.
        storeId = getIntent().getStringExtra(cidKey);
        inflater3 = LayoutInflater.from(this);
        loadDetail(true);
    }

    public static void start(Context context, String storeId) {
        Bundle bundle = new Bundle();
        bundle.putString(cidKey, storeId);
        Intent intent = new Intent(context, StoreDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * When offline it shows a toast and sends nothing. Otherwise, first decides whether the
     * loading state appears and is passed to the request. onEvent passes false, so a refresh after
     * a reply shows no loading state.
     */
    public void loadDetail(final boolean first) {
        if (!NetworkUtils.isNetworkAvailable(this)) {// 网络异常
            showToast(R.string.exception_network);
        } else {

            if (first) {
                showLoadingState();
            }


            Map<String, String> params = new HashMap<>();
            params.put("cid", "" + storeId);
            new StoreDetailRequest(this, 1,
                    ApiUrls.merchantGetAlt,
                    "data", params, first
            ).execute();
        }
    }


    /**
     * Refreshes the comment section from a new list; a null or empty list changes nothing and
     * leaves the earlier comments on screen. storeDetail.comments is the total count, not the list
     * size. With a total of 5, the "more" link shows and the end marker hides; with 3, the
     * reverse.
     */
    void showComments(final List<Comment> comments) {
        if (comments != null && comments.size() > 0) {
            commentLayout.setVisibility(View.VISIBLE);
            commentListView.setVisibility(View.VISIBLE);
            if (storeDetail.comments > 3) {
                commentendLayout.setVisibility(View.GONE);
                commentendLayout_more.setVisibility(View.VISIBLE);
            } else {
                commentendLayout.setVisibility(View.VISIBLE);
                commentendLayout_more.setVisibility(View.GONE);
            }
            // Reuses the adapter created in bindStoreDetail when one exists, updating its total
            // and items instead of setting a new adapter on the list.
            if (commentAdapter == null) {
                commentAdapter = new FloorCommentAdapter(this, storeDetail.comments);
                commentAdapter.setItems(comments);
                commentListView.setAdapter(commentAdapter);
            } else {
                commentAdapter.setCount(storeDetail.comments);
                commentAdapter.setItems(comments);
            }
            mPageBottomBar.setDetail(storeDetail);
        }
    }


    /**
     * Fills every section from storeDetail, which must be non-null. A null storeDetail.extend
     * leaves the extend fields and the tags unset.
     */
    final void bindStoreDetail() {

        ImageLoader.display(this, storeDetail.image, coverImg);
        titleTv.setText(storeDetail.title);
        setTextOrHide(storeTv, storeDetail.tag);
        if (storeDetail.extend != null) {
            timeTv.setText(storeDetail.extend.business_hours);
            detailAddressTv.setText(storeDetail.extend.address);
            phoneTv.setText(storeDetail.extend.tel);
            // The appended suffix makes this string never empty, so setTextOrHide always shows
            // moneyTv here, even when price is empty.
            setTextOrHide(moneyTv, storeDetail.extend.price
                    + "/人");
        }
        // chan_name fills addressTv; the street address itself comes from extend.address and goes
        // into detailAddressTv.
        setTextOrHide(addressTv, storeDetail.chan_name);


        // With no images, both the grid and its section header are hidden; this method never makes
        // them visible again.
        if (storeDetail.images != null && storeDetail.images.size() > 0) {
            StoreImageAdapter storeImageAdapter = new StoreImageAdapter(this, this);
            storeImageAdapter.setItems(storeDetail.images);

            imagesGridView.setAdapter(storeImageAdapter);
        } else {
            imagesGridView.setVisibility(View.GONE);
            storeImgLayout.setVisibility(View.GONE);
        }
        // Recommended strategies follow the same rule: an empty recom list hides strategyListView
        // together with its header.
        if (storeDetail.recom != null && storeDetail.recom.size() > 0) {
            StrategyAdapter strategyAdapter = new StrategyAdapter(this, this);
            strategyAdapter.setItems(storeDetail.recom);

            strategyListView.setAdapter(strategyAdapter);

        } else {
            strategyListView.setVisibility(View.GONE);
            storeStrageLayout.setVisibility(View.GONE);
        }

        // Set whether or not comments exist; onItemClick reads commentAdapter, which is only
        // created when the comment list is non-empty.
        commentListView.setOnItemClickListener(this);
        // comment is the list of comments to show, and comments is their total count. Only the
        // list decides whether the section is shown at all.
        if (storeDetail.comment != null && storeDetail.comment
                .size() > 0) {
            commentAdapter = new FloorCommentAdapter(this, storeDetail.comments);
            commentAdapter.setItems(storeDetail.comment);
            commentListView.setAdapter(commentAdapter);
            // A total of at most 3 shows the plain end marker; above 3 shows the "more" link,
            // whose click opens CommentListActivity.
            if (storeDetail.comments <= 3) {
                commentendLayout.setVisibility(View.VISIBLE);
                commentendLayout_more.setVisibility(View.GONE);
            } else {
                commentendLayout_more.setVisibility(View.VISIBLE);
                commentendLayout.setVisibility(View.GONE);
            }
        } else {
            commentLayout.setVisibility(View.GONE);
            commentListView.setVisibility(View.GONE);
            commentendLayout.setVisibility(View.GONE);
            commentendLayout_more.setVisibility(View.GONE);
        }

        NewsDetail newsDetail = new NewsDetail();
        newsDetail.comments = storeDetail.comments;
        mPageBottomBar.setDetail(storeDetail);

        if (storeDetail.extend != null) {
            // Tags come from extend.label; with no extend, the tag layout keeps whatever adapter
            // it already had.
            tagflowgLayout.setAdapter(new StoreTagAdapter(this, storeDetail.extend.label));
        }

    }

    /**
     * Hides the view when the text is null or empty. Otherwise it only sets the text and does not
     * make a previously hidden view visible again.
     */
    private void setTextOrHide(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes commentAdapter, the adapter backing commentListView.
        Comment comment = commentAdapter.getItem(position);
        // A user who is not logged in may reply only when comment_tourist is 1. Otherwise
        // LoginActivity starts with a StoreCommentCallback holding this activity and the tapped
        // comment.
        if ((!LoginManager.getInstance(this).isLoggedIn()) && storeDetail.comment_tourist != 1) {
            LoginActivity.start(this, new StoreCommentCallback(this, comment));
        } else {
            showCommentDialog(comment);
        }
    }

    void showCommentDialog(Comment comment) {
        // The dialog is created on first use and reused afterwards; each call rebinds it to the
        // tapped comment.
        if (commentDialog == null) {
            commentDialog = CommentDialog.create(this);
        }

        // Arguments: the store id parsed from storeId, the comment's id and author name, 0, and
        // storeDetail.uid cast to int.
        commentDialog.bindReply(Long.valueOf(storeId),
                comment.id, comment.user.name, 0, (int) storeDetail.uid);
        commentDialog.show();
    }

    public void onEvent(SendCommentEvent event) {
        // Loading is dismissed first, whatever the outcome.
        dismissLoading();
        // Event code 0 means a result arrived, and its own result code decides what follows. A
        // nonzero event code always shows msg_send_comment_failed.
        if (event.code == 0) {
            ResultCode resultCode = ResultCode.fromCode(this, event.result.code);
            if (resultCode == ResultCode.SUCCESS) {
                String msg = ((CommentResult) event.result.data).msg;
                // On SUCCESS this shows the server's msg, or msg_certification_yes when msg is
                // empty, then reloads without the loading state.
                Toast.makeText(this, TextUtils.isEmpty(msg) ? getString(R.string.msg_certification_yes) : msg, Toast.LENGTH_SHORT).show();
                loadDetail(false);
            } else {
                // For any other result code, the server message is preferred, with
                // msg_send_comment_failed as the fallback.
                if (!TextUtils.isEmpty(event.result.message)) {
                    Toast.makeText(this, event.result.message, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, R.string.msg_send_comment_failed, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(this, R.string.msg_send_comment_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus stops delivering SendCommentEvent to this finished activity.
        BusHelper.unregister(this);
    }

    /**
     * Requests page 1 with 3 comments per page for this store, the same count above which the
     * "more" link appears.
     */
    final void loadComments() {
        Map<String, String> params = new HashMap<>();
        params.put("cid", "" + storeId);
        params.put("page", "1");
        params.put("pcount", "3");
        new StoreCommentListRequest(this, 1,
                ApiUrls.commentList, "data",
                params).execute();
    }


    /**
     * Handles the same four ids to which the binder attaches click listeners.
     */
    @OnClick({R.id.detailAddressLayout, R.id.phoneLayout, R.id.backLayout, R.id.commentendLayout_more})

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detailAddressLayout: {
                // The map opens only when the detail and its extend exist and both coordinates
                // parse as numbers.
                if (storeDetail != null) {
                    if (storeDetail.extend != null) {
                        Position position = new Position();
                        try {
                            position.setLat(Double.valueOf(storeDetail.extend.lat));
                            position.setLon(Double.valueOf(storeDetail.extend.lon));
                        } catch (NumberFormatException | NullPointerException e) {
                            break;
                        }
                        position.setName(storeDetail.title);
                        position.setAddress(storeDetail.extend.address);
                        new MainMapEnterBuilder(this, 0)
                                .setPosition(position)
                                .start();
                    }
                }
                break;
            }
            case R.id.phoneLayout: {
                if (storeDetail == null || storeDetail.extend == null) {
                    break;
                }
                Uri uri = Uri.parse("tel:" + storeDetail.extend.tel);
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // If no app handles ACTION_DIAL, startActivity throws; the catch turns that into a
                // toast.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    showToast(R.string.not_found_dial_app);
                }
                break;
            }
            case R.id.backLayout: {
                finish();
                break;
            }
            case R.id.commentendLayout_more: {
                // This link is made visible only by bindStoreDetail or showComments, which both
                // run with storeDetail set. uid is passed as a String.
                CommentListActivity.start(this, Long.valueOf(storeId), 0, String.valueOf(storeDetail.uid), storeDetail.comment_tourist);
                break;
            }
            default:
                break;
        }
    }

}
