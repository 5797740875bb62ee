/*
 * Plays one piece of video content by id, with its detail list underneath, and switches between a
 * portrait layout and a full-screen landscape layout. onCreate loads the native player libraries,
 * registers this activity on the event bus and, given a content id, builds the views and requests
 * the video detail. The package-visible methods such as playVideo, followAuthor and
 * onExitRequested work on the loaded videoDetail and the shared layout state. screenMode,
 * portraitHeight and pendingResume are shared by the layout methods. onDestroy undoes the bus
 * registration, the player and the native profiling started in onCreate.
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
import android.widget.RelativeLayout;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.detail.VideosDetail;
import com.telleza.wxjm.event.AttentionUserEvent;
import com.telleza.wxjm.manager.BusHelper;
import com.telleza.wxjm.manager.ContentRequestManager;
import com.telleza.wxjm.manager.LoginManager;
import com.telleza.wxjm.ui.adapter.VideoDetailAdapter;
import com.telleza.wxjm.ui.ijkplayer.IjkVideoView;
import com.telleza.wxjm.ui.ijkplayer.WithTitleCustomMediaController;
import com.telleza.wxjm.ui.view.GetSuccessDialog;
import com.telleza.wxjm.ui.view.PageBottomBar;
import com.telleza.wxjm.log.DisplayUtils;
import com.telleza.wxjm.log.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 视频播放页
 */
public class VideoPageActivity extends BaseActivity {

    ViewGroup rootContainer;
    IjkVideoView videoView;
    View coverView;
    View headerView;
    ImageView closeButton;

    RelativeLayout commentLayout;
    RecyclerView recyclerView;
    PageBottomBar bottomBar;

    ViewGroup videoContainer;
    WithTitleCustomMediaController mediaController;

    /**
     * Content id from the intent; -1 means none was given.
     */
    long contentId;
    VideosDetail videoDetail;
    VideoDetailAdapter adapter;
    LoginManager userManager;
    private ContentRequestManager attentionManager;
    GetSuccessDialog successDialog;

    /**
     * Value handed to the bottom bar on each update.
     */
    private int commentType = 0;

    // 1: 竖屏, 0: 横屏
    protected int screenMode = 1;
    /**
     * Set when the portrait layout is applied with a video view present, and cleared again on
     * entering full screen.
     */
    private boolean pendingResume = false;
    /**
     * 0 means not yet computed; computePortraitHeight fills it once.
     */
    private int portraitHeight = 0;

    public static void start(Context context, long cid) {
        Bundle bundle = new Bundle();
        bundle.putLong("cid", cid);
        Intent intent = new Intent(context, VideoPageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 19 the status bar is translucent, and from API 23 its icons are dark and the
        // layout extends under it. The header view sized in initViews fills that status bar area.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        setContentView(R.layout.activity_video_page);
        videoView = (IjkVideoView) findViewById(R.id.video_view);
        coverView = findViewById(R.id.cover_view);
        rootContainer = (ViewGroup) findViewById(R.id.root_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        bottomBar = (PageBottomBar) findViewById(R.id.bottom_bar);
        commentLayout = (RelativeLayout) findViewById(R.id.comment_layout);
        headerView = findViewById(R.id.header_view);//这里不仅是头部，也是实际需要计算
        videoContainer = (ViewGroup) findViewById(R.id.video_container);
        closeButton = (ImageView) findViewById(R.id.close_button);
        // The activity is registered before the extras are checked, so the unregister in onDestroy
        // also matches when the page finishes early.
        BusHelper.register(this);
        // The native player libraries must be loaded before any IjkVideoView playback. The
        // profiling begun here is ended in onDestroy.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");

        if (readExtras()) {
            initViews();
            showLoadingState();
            loadVideoDetail();
        } else {
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes only once the player has reached a playback state; before the detail
        // loads this does nothing and the cover stays visible.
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
            // The cover is shown over the paused video until onResume restarts play.
            coverView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusHelper.unregister(this);
        videoView.stopPlayback();
        videoView.release(true);
        IjkMediaPlayer.native_profileEnd();
    }

    /**
     * Both the network-error retry and the confirm action reload the detail.
     */
    @Override
    public void onNetworkUnavailableClick() {
        loadVideoDetail();
    }

    @Override
    public void onConfirm() {
        loadVideoDetail();
    }

    private boolean readExtras() {
        boolean ableInit = false;
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // start() always stores cid, so -1 appears only when the extra is missing or a caller
            // passed -1.
            contentId = bundle.getLong("cid", -1);
            if (contentId != -1) {
                ableInit = true;
            }
        }
        return ableInit;
    }

    private void initViews() {
        // The header gets exactly the status bar height, so the video starts below the translucent
        // status bar.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.getStatusBarHeight(this));
        headerView.setLayoutParams(lp1);
        computePortraitHeight();
        //竖屏模式下,视频窄长
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, portraitHeight);
        videoContainer.setLayoutParams(lp2);
        // Applies the portrait window flags and the portrait height once at start-up.
        setFullScreen(false);
        mediaController = new WithTitleCustomMediaController(this);
        mediaController.setFullListener(new VideoOrientationListener(this));
        mediaController.setFinishListener(new VideoPageClickListener(this));
        videoView.setMediaController(mediaController);
        coverView.setVisibility(View.VISIBLE);
        videoView.setOnPreparedListener(new VideoPagePreparedListener(this));
        videoView.setOnErrorListener(new VideoPageErrorListener(this));

        adapter = new VideoDetailAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setItemListener(new VideoItemListener(this));
        closeButton.setOnClickListener(new VideoPageCloseListener(this));
        commentLayout.setOnClickListener(new VideoLoginListener(this));
    }

    /**
     * 加载视频详情
     */
    final void loadVideoDetail() {
        // When offline this only shows a toast; the loading state set in onCreate is left as it
        // is.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.msg_please_make_sure_the_network_is_available);
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("cid", "" + contentId);
            new VideoDetailRequest(this, 1, ApiUrls.videoGet, "data", params).execute();
        }
    }

    /**
     * 播放视频
     */
    final void playVideo() {
        // A detail without an extend URL shows the content state instead of playing.
        if (videoDetail != null && videoDetail.extend != null && videoDetail.extend.url != null) {
            videoView.setVideoPath(videoDetail.extend.url);
            videoView.start();
        } else {
            showContentState();
        }
    }

    /**
     * 更新底部条
     */
    final void updateBottomBar() {
        bottomBar.setDetail(videoDetail);
        bottomBar.setCommentType(commentType);
    }

    /**
     * 关注结果回调
     */
    public void onEvent(AttentionUserEvent event) {
        // Code 0 means the request itself completed, and the server result code then decides
        // success. Only a non-empty shareId updates the follow state in the list. Failures show
        // the server message when there is one, otherwise a generic failure toast.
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
     * 关注该作者
     */
    final void followAuthor() {
        // Without a loaded detail and its score, the call does nothing.
        if (videoDetail == null || videoDetail.score == null) {
            return;
        }
        if (attentionManager == null) {
            attentionManager = ContentRequestManager.getInstance();
        }
        // Sends the content id and the score id, with a callback bound to this activity.
        attentionManager.requestContent(videoDetail.id, videoDetail.score.id, new VideoScoreCallback(this));
    }

    private void computePortraitHeight() {
        // Example on a 1080 x 1920 screen: the sides are ordered so videoWidth is 1920 and
        // videoHeight is 1080. That gives 1080 * 1080 / 1920 = 607 in integer division, plus the
        // status bar height. The result is the same in either orientation, because the shorter
        // side always lands in videoHeight.
        if (portraitHeight == 0) {
            int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
            int screenHeight = getWindowManager().getDefaultDisplay().getHeight();

            int videoWidth = screenWidth;
            int videoHeight = screenHeight;

            if (videoWidth <= videoHeight) {
                videoWidth = screenHeight;
                videoHeight = screenWidth;
            }

            portraitHeight = (int) ((videoHeight * videoHeight) / videoWidth);
            portraitHeight += DisplayUtils.getStatusBarHeight(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape switches to full screen; any other orientation restores the portrait layout.
        setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    private void setFullScreen(boolean full) {
        if (videoContainer != null) {
            if (full) {
                headerView.setVisibility(View.GONE);
                screenMode = 0;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                // FLAG_FULLSCREEN hides the status bar. Keep-screen-on is added in both layouts,
                // so the screen stays lit while the page is shown.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                videoContainer.setLayoutParams(lp);
                if (pendingResume && videoView != null) {
                }
                pendingResume = false;
            } else {
                headerView.setVisibility(View.VISIBLE);
                screenMode = 1;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                // The height is computed only if still unset, so the value from the first call is
                // reused after rotation.
                if (portraitHeight == 0) {
                    computePortraitHeight();
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, portraitHeight);
                videoContainer.setLayoutParams(lp);
                if (videoView != null) {
                    pendingResume = true;
                }
            }
        }
    }

    /**
     * 点击窗口关闭按钮,或者点击onBackPressed()时执行.
     */
    final void onExitRequested() {
        // In portrait, exit stops and releases the player and closes the page. In landscape it
        // only asks for portrait orientation, so back first leaves full screen.
        if (screenMode == 1) {
            videoView.stopPlayback();
            videoView.release(true);
            finish();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onBackPressed() {
        onExitRequested();
    }
}
