/*
 * Live broadcast detail page with a video area on top and tabs for the host feed and comments
 * below. onCreate reads the broadcast id, registers on the event bus, creates both fragments and
 * sizes the video area, then applies an existing detail or requests it over POST. applyDetail
 * builds the tabs, shows the cover image and starts the live stream or the replay by status,
 * recording whether playback began. Turning to landscape makes the video area full screen, and
 * back in full screen asks for portrait instead of leaving.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.model.detail.ZhiboDetail;
import com.telleza.wxjm.event.OpenImagesPageEvent;
import com.telleza.wxjm.log.DisplayUtils;
import com.telleza.wxjm.log.Logger;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.manager.BusHelper;
import com.telleza.wxjm.manager.image.ImageLoader;
import com.telleza.wxjm.ui.adapter.TitledFragmentPagerAdapter;
import com.telleza.wxjm.ui.fragment.BaseFragment;
import com.telleza.wxjm.ui.fragment.CommentFragment;
import com.telleza.wxjm.ui.fragment.HostListFragment;
import com.telleza.wxjm.ui.ijkplayer.IjkVideoView;
import com.telleza.wxjm.ui.ijkplayer.LiveCustomMediaController;
import com.telleza.wxjm.ui.ijkplayer.WithTitleCustomMediaController;
import com.telleza.wxjm.ui.view.PageBottomBar;
import com.telleza.wxjm.ui.widget.HackyViewPager;
import com.telleza.wxjm.ui.widget.SlidingPageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class ZhiboActivity extends AbstractCloseFmActivity {
	
	/**
	 * Read from the ext_zhibo_id extra; Long.MIN_VALUE marks it as missing.
	 */
	long zhiboId;
	/**
	 * While still null, applyDetail shows the network error state instead of the tabs and video.
	 */
	ZhiboDetail detail;
	IjkVideoView videoView;
	View loadingView6;
	ImageView coverImage;
	WithTitleCustomMediaController mediaController;
	/**
	 * Controller attached for live streams; mediaController is attached for replays.
	 */
	LiveCustomMediaController liveMediaController;
	CommentFragment commentFragment;
	HostListFragment liveFragment;
	HackyViewPager viewPager;
	SlidingPageIndicator tabIndicator;
	/**
	 * Becomes true only when a live or replay stream is started, and gates resume, pause and the
	 * image-page event so a never-started player is not touched.
	 */
	private boolean videoStarted = false;
	View titleBar3;
	ImageView backButton;
	// 0: 横屏全屏, 1: 竖屏
	protected int screenMode = 1;
	private boolean wasPlaying = false;
	PageBottomBar bottomBar;
	RelativeLayout header;
	/**
	 * Pixel height of the windowed video area including the status bar; 0 means it has not been
	 * computed yet.
	 */
	private int videoHeight = 0;
	ViewGroup controlsContainer;
	ViewGroup videoContainer;

	/**
	 * 启动页面
	 */
	public static void start(Context context, long zhiboId) {
		Bundle args = new Bundle();
		args.putLong("ext_zhibo_id", zhiboId);
		Intent intent = new Intent(context, ZhiboActivity.class);
		intent.putExtras(args);
		// NEW_TASK lets contexts that are not activities start this page.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On API 19 and up the status bar is made translucent, and on 23 and up dark status icons
		// are used with the layout extended under the bar; setupViews sizes titleBar3 to the
		// status bar height to fill that space.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		if (Build.VERSION.SDK_INT >= 23) {
			getWindow().getDecorView().setSystemUiVisibility(
			View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}
		setContentView(R.layout.activity_zb_detail);
		bottomBar = (PageBottomBar) findViewById(R.id.bottom_bar);
		header = (RelativeLayout) findViewById(R.id.header);
		titleBar3 = findViewById(R.id.title_bar3);
		videoContainer = (ViewGroup) findViewById(R.id.video_container);
		backButton = (ImageView) findViewById(R.id.back_button);
		videoView = (IjkVideoView) findViewById(R.id.video_view);
		loadingView6 = findViewById(R.id.loading_layer5);
		coverImage = (ImageView) findViewById(R.id.banner_image);
		controlsContainer = (ViewGroup) findViewById(R.id.video_controls);
		viewPager = (HackyViewPager) findViewById(R.id.view_pager);
		tabIndicator = (SlidingPageIndicator) findViewById(R.id.tab_indicator);
		// Native player libraries are loaded before any stream is set; the profiling begun here is
		// ended in onDestroy.
		IjkMediaPlayer.loadLibrariesOnce(null);
    	IjkMediaPlayer.native_profileBegin("libijkplayer.so");
		// A failed argument check closes the page before bus registration or any fragment is
		// created.
		if (parseArguments()) {
			BusHelper.register(this);
			// Both fragments need the id and must exist before setupTabs runs from applyDetail.
			commentFragment = CommentFragment.newInstance(zhiboId);
			liveFragment = HostListFragment.newInstance(zhiboId);
			setupViews();
			if (detail != null) {
				applyDetail();
			} else {
				loadDetail();
			}
		} else {
			finish();
		}
	}

	protected boolean useSystemBarTint() {
		return false;
	}

	@Override
	protected boolean hasTitleBar() {
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (videoStarted && videoView != null && videoView.canResume()) {
			loadingView6.setVisibility(View.GONE);
			videoView.start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.logError("ZhiboActivity", "onPause!!");
		if (videoStarted && videoView != null) {
			videoView.pause();
			loadingView6.setVisibility(View.VISIBLE);
		}
	}


	@Override
	protected void onDestroy() {
		// The bus registration from onCreate is undone before the player is stopped and released.
		BusHelper.unregister(this);
		super.onDestroy();
		videoView.stopPlayback();
		videoView.release(true);
		IjkMediaPlayer.native_profileEnd();
	}

	/**
	 * Returns false when there are no extras or the id extra is absent.
	 */
	private boolean parseArguments() {
		Bundle args = getIntent().getExtras();
		if (args != null) {
			zhiboId = args.getLong("ext_zhibo_id", Long.MIN_VALUE);
			return Long.MIN_VALUE != zhiboId;
		}
		return false;
	}

	private void setupViews() {
		LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.getStatusBarHeight(this));
		titleBar3.setLayoutParams(titleLayoutParams);
		// Has to run before the container's layout params are built, since it fills videoHeight.
		computeVideoHeight();
		LinearLayout.LayoutParams videoLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, videoHeight);
		videoContainer.setLayoutParams(videoLayoutParams);
		// Two controllers are prepared, each with its own orientation and reload listeners;
		// applyDetail attaches one of them by status.
		mediaController = new WithTitleCustomMediaController(this);
		mediaController.setFullListener(new LiveOrientationListener(this));
		mediaController.setFinishListener(new LivePlayerReloadListener(this));
		liveMediaController = new LiveCustomMediaController(this);
		liveMediaController.setFullListener(new LiveOrientationToggleListener(this));
		liveMediaController.setFinishListener(new LivePlayerRetryListener(this));
		// The loading layer is shown from the start; status 1 in applyDetail hides it again.
		loadingView6.setVisibility(View.VISIBLE);
		videoView.setOnPreparedListener(new ZhiboPreparedListener(this));
		videoView.setOnErrorListener(new ZhiboErrorListener(this));
		backButton.setOnClickListener(new LiveCloseListener(this));
	}

	/**
	 * Needs detail to be set: the comment fragment takes its mode from comment_tourist and its
	 * type from create_uid. Tabs are the live feed first and comments second, and an offscreen
	 * limit of 2 keeps both pages alive.
	 */
	private void setupTabs() {
		List<BaseFragment> fragments = new ArrayList<BaseFragment>();
		commentFragment.setMode(this.detail.comment_tourist);
		commentFragment.setCommentType(this.detail.create_uid);
		fragments.add(liveFragment);
		fragments.add(commentFragment);
		List<String> titles = new ArrayList<String>();
		titles.add("直播");
		titles.add("评论");
		TitledFragmentPagerAdapter adapter = new TitledFragmentPagerAdapter(getSupportFragmentManager());
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(adapter);
		tabIndicator.setViewPager(viewPager);
		adapter.setTitles(titles);
		adapter.setFragments(fragments);
		adapter.notifyDataSetChanged();
		tabIndicator.setOnPageChangeListener(new LivePageChangeListener(this));
		tabIndicator.notifyDataSetChanged();
	}

	private void loadDetail() {
		// When offline only a toast is shown here, with no error state.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(R.string.network_unavailable);
		} else {
			showLoadingState();
			Map<String, String> params = new HashMap<String, String>();
			params.put("cid", "" + zhiboId);
			params.put("page", "1");
			// Asks for page 1 with a pcount of 0 for the broadcast given as cid, and the response
			// is read under root "data".
			params.put("pcount", "0");
			ZhiboDetailRequest request = new ZhiboDetailRequest(this, Request.Method.POST, ApiUrls.broadcastInternetLive, "data", params);
			request.execute();
		}
	}

	final void applyDetail() {
		if (detail != null) {
			setupTabs();
			if (detail.image != null && !TextUtils.isEmpty(detail.image)) {
				coverImage.setVisibility(View.VISIBLE);
				ImageLoader.displayImage(this, detail.image, coverImage);
			} else {
				coverImage.setVisibility(View.GONE);
			}
			// status: 2 直播中, 3 回看, 1 未开始
			if (detail.status == 2) {
				// Live status plays detail.live with liveMediaController; replay status plays
				// detail.review with mediaController. Both show the controls and set videoStarted.
				videoView.setMediaController(liveMediaController);
				controlsContainer.setVisibility(View.VISIBLE);
				videoView.setVideoPath(detail.live);
				videoView.start();
				videoStarted = true;
			} else if (detail.status == 3) {
				videoView.setMediaController(mediaController);
				controlsContainer.setVisibility(View.VISIBLE);
				videoView.setVideoPath(detail.review);
				videoView.start();
				videoStarted = true;
			} else if (detail.status == 1) {
				videoView.setVisibility(View.GONE);
				loadingView6.setVisibility(View.GONE);
			}
		} else {
			showNetworkErrorState();
		}
	}

	final void updateBottomBar() {
		bottomBar.setDetail(detail);
	}

	// 视频区高度按屏幕宽高比计算，再加上状态栏高度
	private void computeVideoHeight() {
		// Computed only once; for a 1080x1920 screen it gives 1080*1080/1920 = 607 pixels, plus
		// the status bar height.
		if (videoHeight == 0) {
			int videoWidth = getWindowManager().getDefaultDisplay().getWidth();
			// This local shadows the field, so the result is stored through this.videoHeight.
			int videoHeight = getWindowManager().getDefaultDisplay().getHeight();
			// The XOR swap makes videoWidth the shorter side, so a 1920x1080 landscape screen
			// gives the same 607 as portrait.
			if (videoHeight < videoWidth) {
				videoWidth ^= videoHeight;
				videoHeight ^= videoWidth;
				videoWidth ^= videoHeight;
			}
			this.videoHeight = videoWidth * videoWidth / videoHeight;
			this.videoHeight += DisplayUtils.getStatusBarHeight(this);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Landscape switches to full screen; any other orientation switches to windowed mode.
		super.onConfigurationChanged(newConfig);
		setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
	}

	private void setFullScreen(boolean fullscreen) {
		if (videoContainer != null) {
			// Full screen hides the status-bar spacer, sets screenMode to 0, swaps to the
			// fullscreen window flag and lets the container fill its parent.
			if (fullscreen) {
				titleBar3.setVisibility(View.GONE);
				screenMode = 0;
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				LinearLayout.LayoutParams videoLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				videoContainer.setLayoutParams(videoLayoutParams);
				if (wasPlaying && videoView != null) {
				}
				wasPlaying = false;
			} else { // windowed mode
				// Windowed mode restores the spacer and the computed video height; both modes keep
				// the screen on.
				titleBar3.setVisibility(View.VISIBLE);
				screenMode = 1;
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				if (videoHeight == 0) {
					computeVideoHeight();
				}
				LinearLayout.LayoutParams videoLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						videoHeight);
				videoContainer.setLayoutParams(videoLayoutParams);
				if (videoView != null) {
					wasPlaying = true;
				}
			}
		}
	}

	/**
	 * In portrait the player is stopped and released before finishing; in landscape only portrait
	 * is requested, so the first back press leaves full screen rather than the page.
	 */
	final void handleBack() {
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
		handleBack();
	}

	/*** Bus ***/
	
	public void onEvent(OpenImagesPageEvent event) {
		Logger.logError("ZhiboActivity", "OpenImagesPageEvent!!");
		if (videoStarted && videoView != null && videoView.canResume()) {
			loadingView6.setVisibility(View.GONE);
			videoView.start();
		}
	}
}
