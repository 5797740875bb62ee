/*
 * Plays one live channel in an IjkVideoView above a list of its programs. onCreate loads the
 * ijkplayer native libraries, reads the channel id and category from the intent, sizes the layout,
 * and then sends both the detail request and the program-list request. playVideo starts the stream
 * once liveDetail holds a URL. Orientation changes switch between a portrait layout with a fixed
 * video height and a full-window layout. screenMode records which one is active, so back either
 * leaves fullscreen or closes the player.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.util.handler.DelayedTaskQueue;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.model.live.LiveDetail;
import com.telleza.wxjm.ui.adapter.ProgramListAdapter;
import com.telleza.wxjm.ui.ijkplayer.IjkVideoView;
import com.telleza.wxjm.ui.ijkplayer.LiveCustomMediaController;
import com.telleza.wxjm.log.DisplayUtils;
import com.telleza.wxjm.log.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class LiveDetailActivity extends AbstractCloseFmActivity {

    IjkVideoView videoView;

    View coverView;
    ImageView backButton;

    View toolbarView;
    ViewGroup videoContainer;
    ViewGroup headerContainer;
    RecyclerView channelRecycler;

    LiveCustomMediaController mediaController;

    private String channelId;

    private int category;
    LiveDetail liveDetail;

    ProgramListAdapter channelAdapter;

    /**当前播放窗口的状态*/
    protected int screenMode = Configuration.ORIENTATION_PORTRAIT;

    private boolean pendingResume = false;

    private int videoHeight = 0;

    /**
     * REORDER_TO_FRONT brings an existing instance of this activity to the front instead of
     * stacking a new one. NO_USER_ACTION stops the launching activity from receiving
     * onUserLeaveHint.
     */
    public static void start(Context context, String chanId, int category) {
        Bundle args = new Bundle();
        args.putString("chan_id", chanId);
        args.putInt("category", category);
        Intent intent = new Intent(context, LiveDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From KitKat the status bar is translucent. From Marshmallow the layout also extends
        // under it, and the status-bar icons are drawn dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        setContentView(R.layout.layout_video);

        videoView = (IjkVideoView) findViewById(R.id.video_view);
        coverView = findViewById(R.id.video_cover);
        headerContainer = (ViewGroup) findViewById(R.id.ll_topview);
        channelRecycler = (RecyclerView) findViewById(R.id.rv_hot);
        toolbarView=findViewById(R.id.toolbar);
        videoContainer = (ViewGroup) findViewById(R.id.framelayout);

        backButton = (ImageView) findViewById(R.id.image_bg);

        // The native libraries must be loaded before any player is created. The profiling session
        // opened here is closed in onDestroy.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");

        // Without a channel id the activity finishes before any listener is attached or request is
        // sent.
        if (parseExtras()) {
            initViews();
            loadLiveDetail();
            loadChannelList();


        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only a player already in playback state is restarted, so nothing starts here before the
        // detail response arrives. The cover hides while playing and comes back in onPause.
        if (videoView != null && videoView.isInPlaybackState()) {
            coverView.setVisibility(View.GONE);
            videoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (videoView != null) {
            videoView.pause();

            coverView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs after super.onDestroy, stopping and releasing the player before the profiling
        // session ends.
        videoView.stopPlayback();
        videoView.release(true);
        IjkMediaPlayer.native_profileEnd();
    }

    @Override
    public void onNetworkUnavailableClick() {
        loadLiveDetail();
    }

    @Override
    public void onConfirm() {
        loadLiveDetail();
    }

    /**
     * category defaults to 1 when absent. It is read only once chan_id is non-empty, so a false
     * return leaves both fields at their defaults.
     */
    private boolean parseExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            channelId = extras.getString("chan_id", "");
            if (!TextUtils.isEmpty(channelId)) {
                category = extras.getInt("category", 1);
                return true;
            }
        }

        return false;
    }

    private void initViews() {
        // The toolbar view serves as a spacer the height of the status bar, because the window
        // draws under the translucent status bar.
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.getStatusBarHeight(this));
        toolbarView.setLayoutParams(lparams);

       // The portrait video height is computed once here and reused by setFullscreen(false).
       computeVideoHeight();
       lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
       videoContainer.setLayoutParams(lparams);

        setFullscreen(false);

        mediaController = new LiveCustomMediaController(this);
        // The controller's buttons call back into this activity through these listener classes.
        mediaController.setFullListener(new OrientationToggleClickListener(this));
        mediaController.setFinishListener(new LiveActionClickListener(this));

        videoView.setMediaController(mediaController);
        coverView.setVisibility(View.VISIBLE);
        videoView.setOnPreparedListener(new LivePreparedListener(this));
        videoView.setOnErrorListener(new LiveErrorListener(this));

        backButton.setOnClickListener(new LiveCloseClickListener(this));
        channelAdapter = new ProgramListAdapter(this);
        LinearLayoutManager mRecyclerViewManger=new LinearLayoutManager(this);
        channelRecycler.setLayoutManager(mRecyclerViewManger);
        channelRecycler.setAdapter(channelAdapter);
    }

    final void playVideo() {
        // With no detail or no URL, the network-error state is shown instead of playing. Otherwise
        // LiveTitleRunnable runs one second after start is requested, on a queue created just for
        // this call.
        if (liveDetail == null || liveDetail.getUrl() == null) {
            showNetworkErrorState();
            return;
        }

        videoView.setVideoPath(liveDetail.getUrl());
        videoView.start();

        DelayedTaskQueue handler = new DelayedTaskQueue();
        handler.postDelayed(new LiveTitleRunnable(this), 1000L);
    }

    // load detail related

    private void loadLiveDetail() {
        // Offline, it only shows a toast; the two retry hooks call this method again.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.tips_network_unavailable);
            return;
        }

        showLoadingState();
        Map<String, String> params = new HashMap<>();
        params.put("chan_id", "" + channelId);
        LiveVideoDetailRequest request = new LiveVideoDetailRequest(this, 1, getLiveDetailUrl(), "data", params);
        request.execute();
    }

    private String getLiveDetailUrl() {
        // Category 2 uses the alternate endpoint; every other value, including the default 1, uses
        // liveGet.
        return category == 2 ? ApiUrls.liveGetAlt : ApiUrls.liveGet;
    }

    private void loadChannelList() {
        Map<String, String> params = new HashMap<>();
        params.put("chan_id", channelId);
        LiveVideoProgramListRequest request = new LiveVideoProgramListRequest(this, 1, ApiUrls.liveProgram, "data", params);
        request.execute();
    }

    private void computeVideoHeight() {
        // The height is computed only while videoHeight is still 0. Width and height are swapped
        // into portrait order first, so landscape starts give the same result. Example: a
        // 1080x1920 screen gives 1080*1080/1920 = 607 in integer division, plus the status-bar
        // height.
        if (videoHeight == 0) {
            int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
            int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
            if (screenWidth > screenHeight) {
                int temp = screenWidth;
                screenWidth = screenHeight;
                screenHeight = temp;
            }
            videoHeight = screenWidth * screenWidth / screenHeight;
            videoHeight += DisplayUtils.getStatusBarHeight(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only landscape counts as fullscreen; portrait and any other orientation restore the
        // portrait layout.
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        setFullscreen(landscape);

    }

    private void setFullscreen(boolean fullscreen) {

        if (videoContainer != null) {
            if (fullscreen) {
                toolbarView.setVisibility(View.GONE);
                // screenMode becomes 0 rather than a landscape constant. exitOrClose only compares
                // it with ORIENTATION_PORTRAIT, so any other value means fullscreen.
                screenMode = 0;
                // FLAG_FORCE_NOT_FULLSCREEN overrides FLAG_FULLSCREEN, so it is cleared before
                // fullscreen is set. Both modes keep the screen on.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                videoContainer.setLayoutParams(lparams);
                if (pendingResume) {
                    if (videoView != null) {

                    }
                }
                pendingResume = false;
            } else {
                screenMode = Configuration.ORIENTATION_PORTRAIT;
                toolbarView.setVisibility(View.VISIBLE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                // computeVideoHeight also returns early once the height is set, so this only
                // computes it when it is still 0.
                if (videoHeight == 0) {
                    computeVideoHeight();

                }
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,videoHeight);
                videoContainer.setLayoutParams(lparams);
                if (videoView != null) {
                    pendingResume = true;

                }
            }
        }
    }

    final void exitOrClose() {
        // In portrait, back stops and releases the player and closes the activity. In fullscreen
        // it only asks for portrait orientation; when the activity handles that change itself,
        // onConfigurationChanged restores the portrait layout.
        if (screenMode == Configuration.ORIENTATION_PORTRAIT) {
            videoView.stopPlayback();
            videoView.release(true);
            finish();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Back goes through exitOrClose, so in fullscreen it leaves fullscreen instead of closing.
     */
    @Override
    public void onBackPressed() {
        exitOrClose();
    }

}
