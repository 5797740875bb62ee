/*
 * Shows a topic's detail list and lets the user share it, favorite or unfavorite it, react to
 * follow results and send a request with the detail's score id. start passes the topic id and
 * title as extras; onCreate binds views, registers with the event bus, validates the extras and
 * requests the detail, with retry hooks reloading it after a network error or a confirmation.
 * Favorite and follow results arrive as bus events in the onEvent methods, which update
 * detail.is_faved, the favorite icon and the adapter.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.detail.SpecialDetail;
import com.telleza.wxjm.event.AddCollectEvent;
import com.telleza.wxjm.event.AttentionUserEvent;
import com.telleza.wxjm.event.DelCollectEvent;
import com.telleza.wxjm.manager.BusHelper;
import com.telleza.wxjm.manager.CollectManager;
import com.telleza.wxjm.manager.ContentRequestManager;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.adapter.SpecialDetailAdapter;
import com.telleza.wxjm.ui.view.GetSuccessDialog;
import com.telleza.wxjm.ui.view.ShareDialog;
import com.telleza.wxjm.log.AppConfig;
import com.telleza.wxjm.log.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

public class SpecialActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 启动专题详情
     *
     * @param specialId 专题id
     */
    public static void start(Context context, long specialId, String title) {
        // cid must not be -1 and title must be non-empty, or readExtras makes the activity finish
        // at once.
        Bundle bundle = new Bundle();
        bundle.putLong("cid", specialId);
        bundle.putString("title", title);
        Intent intent = new Intent(context, SpecialActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    ImageView backButton;
    TextView titleView;

    ImageView shareButton;

    ImageView favButton;
    RecyclerView recyclerView;
    RelativeLayout headerLayout;

    /**
     * Topic id from the extras; -1 marks it missing.
     */
    long specialId;
    private String title;
    private CollectManager collectManager;
    ShareDialog shareDialog;
    /**
     * Null until assigned; showShareDialog and toggleCollect do nothing while it is null, and
     * submitScore needs it and its score to be set.
     */
    SpecialDetail detail;
    SpecialDetailAdapter adapter;
    LoginManager sessionManager;
    private ContentRequestManager requestManager;
    GetSuccessDialog successDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_detail);
        backButton = (ImageView) findViewById(R.id.iv_special_detail_back);
        titleView = (TextView) findViewById(R.id.tv_special_detail_title);
        shareButton = (ImageView) findViewById(R.id.iv_special_detail_share);
        favButton = (ImageView) findViewById(R.id.iv_special_detail_collect);
        recyclerView = (RecyclerView) findViewById(R.id.re_special_detail_content);
        headerLayout = (RelativeLayout) findViewById(R.id.rl_special_detail_title_container);
        // Registered before the extras check, so the unregister in onDestroy, which also runs
        // after an early finish in onCreate, has a matching registration.
        BusHelper.register(this);
        if (!readExtras()) {
            finish();
            return;
        }

        initViews();
        loadDetail();

    }


    @Override
    public void onNetworkUnavailableClick() {
        loadDetail();
    }

    @Override
    public void onConfirm() {
        loadDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusHelper.unregister(this);
    }

    /**
     * Succeeds only when extras exist, cid is present and not -1, and title is non-empty; the
     * stored title is not displayed, since initViews sets a fixed header text.
     */
    private boolean readExtras() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            specialId = bundle.getLong("cid", -1);
            if (specialId == -1) {
                return false;
            }
            title = bundle.getString("title", "");
            if (TextUtils.isEmpty(title)) {
                return false;
            }


            return true;
        }
        return false;
    }

    private void initViews() {

        // The header text is capped at half the screen width.
        titleView.setMaxWidth( AppConfig.getScreenSize(this).x/2);
        titleView.setText("专题详情");

        adapter = new SpecialDetailAdapter(this);


        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setItemListener(new SpecialItemClickListener(this));
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        favButton.setOnClickListener(this);
        headerLayout.setOnClickListener(new SpecialScoreClickListener(this));

    }


    /**
     * Without a network the error state is shown and no request is sent; otherwise the loading
     * state is shown and the detail is requested with cid as a string parameter.
     * onNetworkUnavailableClick and onConfirm call this again to retry.
     */
    final void loadDetail() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.no_available_network);
            showNetworkErrorState();
            return;
        }

        showLoadingState();
        Map<String,String> params=new HashMap<>();
        params.put("cid", specialId + "");

        SpecialDetailRequest request = new SpecialDetailRequest(this, 1, ApiUrls.specialGet, "data", params);
        request.execute();

    }


    /**
     * Checked only when is_faved is exactly 1; a null detail or any other value shows the
     * unchecked icon.
     */
    final void updateFavIcon() {
        if (detail != null && detail.is_faved == 1) {
            favButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_special_detail_fav_checked));
        } else {
            favButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_special_detail_fav));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_special_detail_back:
                finish();
                break;
            case R.id.iv_special_detail_share:
                showShareDialog();
                break;
            case R.id.iv_special_detail_collect:
                toggleCollect();
                break;
        }
    }

    /**
     * A non-zero event code means the request failed, and the server message is shown when one
     * came back; a zero code with a non-success result shows a generic failure. On success the
     * adapter is told which share id was followed, if one is given.
     */
    public void onEvent(AttentionUserEvent event) {
        if (event.code == 0) {

            if (ResultCode.fromCode(this, event.result.code) == ResultCode.SUCCESS) {

                if (!TextUtils.isEmpty(event.shareId)) {

                    adapter.onFollowSuccess(event.shareId);
                }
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
     * Null desc and title become empty strings before the platform listener can read them; the
     * dialog is created once and reused, with its listener set again on each show.
     */
    private void showShareDialog() {
        if (detail == null) {
            return;

        }
        if (detail.desc == null) {
            detail.desc = "";
        }
        if (detail.title == null) {
            detail.title = "";
        }
        if (shareDialog == null) {
            shareDialog = ShareDialog.create(this);
        }


        shareDialog.setPlatformListener(new SpecialSharePlatformClickListener(this));

        shareDialog.show();
    }

    /**
     * 添加收藏
     */
    public void onEvent(AddCollectEvent event) {
        // Re-enables the button that toggleCollect disabled, whatever the outcome. Only a zero
        // code with a success result sets is_faved to 1, so the next toggle removes the favorite;
        // a zero code with another result changes nothing and shows no message.
        favButton.setEnabled(true);
        dismissLoading();
        if (event.code == 0) {
            if (ResultCode.fromCode(this, event.result.code) == ResultCode.SUCCESS) {
                detail.is_faved = 1;
                favButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_special_detail_fav_checked));
                Toast.makeText(this, R.string.request_collect_success, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.request_collect_failure, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 取消收藏
     */
    public void onEvent(DelCollectEvent event) {
        // Mirrors the add handler: a confirmed removal sets is_faved to 0, so the next toggle adds
        // it again.
        favButton.setEnabled(true);
        dismissLoading();
        if (event.code == 0) {
            if (ResultCode.fromCode(this, event.result.code) == ResultCode.SUCCESS) {
                detail.is_faved = 0;
                favButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_special_detail_fav));
                Toast.makeText(this, R.string.request_delcollect_success, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.request_delcollect_failure, Toast.LENGTH_SHORT).show();
        }
    }

    private void toggleCollect() {
        // details not loaded yet
        if (detail == null) {
            return;
        }
        // The button stays disabled until the add or remove collect event arrives, which blocks
        // repeated requests meanwhile.
        favButton.setEnabled(false);
        if (collectManager == null) {
            collectManager = CollectManager.getInstance();
        }
        // is_faved 1 means already favorited, so the toggle removes it; any other value adds.
        if (detail.is_faved == 1)
            collectManager.delCollect(this, detail.id);
        else {
            collectManager.addCollect(this, detail.id);
        }
    }
    /**
     * The ContentRequestManager instance is fetched on first use. detail and detail.score must
     * both be non-null here; the outcome goes to a ScoreRewardCallback bound to this activity.
     */
    final void submitScore() {

        if (requestManager == null) {
            requestManager = ContentRequestManager.getInstance();
        }
        requestManager.requestContent(detail.id,detail.score.id, new ScoreRewardCallback(this));

    }
}
