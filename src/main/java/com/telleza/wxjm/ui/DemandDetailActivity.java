/*
 * Plays a video album and lists its episodes. launch passes a content id, an album id and an
 * optional episode id; parseArguments requires the first two, and loadDetail requests the album
 * from ApiUrls.albumGet when the network is available. Once detail is set, playSelected plays
 * detail.url and highlights an episode, and tapping a list item switches playback to that
 * episode's url. A change to landscape switches to full screen, a return to portrait restores the
 * computed video height, and in full screen the back key only rotates the screen back. A
 * successful SendCommentEvent from the event bus reloads the detail without the loading state.
 */
package com.telleza.wxjm.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.config.ResultCode;
import com.telleza.wxjm.data.model.live.DemandDetail;
import com.telleza.wxjm.event.SendCommentEvent;
import com.telleza.wxjm.log.DisplayUtils;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.manager.BusHelper;
import com.telleza.wxjm.ui.adapter.DemandDetailAdapter;
import com.telleza.wxjm.ui.ijkplayer.CustomMediaController;
import com.telleza.wxjm.ui.ijkplayer.IjkVideoView;
import com.telleza.wxjm.ui.view.PageBottomBar;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 点播详情
 */
public class DemandDetailActivity extends AbstractCloseFmActivity
		implements AdapterView.OnItemClickListener {

	ImageView closeButton;
	View headerView;
	IjkVideoView videoView;
	ListView episodeList;
	ViewGroup videoContainer, detailContainer;
	CustomMediaController mediaController;
	PageBottomBar bottomBar;
	View loadingView2;
	/**
	 * handleBack reads this to choose between leaving the screen and rotating back to portrait.
	 */
	protected int screenMode = 1;// 1为竖屏0为全屏
	private DemandDetailAdapter episodeAdapter;
	/**
	 * selectedId is the episode to highlight first. When it is empty, playSelected falls back to
	 * the episode flagged as playing.
	 */
	private String contentId, albumId, selectedId;
	private boolean resumeAfterRotate = false;
	/**
	 * Portrait height of the video area in pixels, computed once and cached. Zero means it has not
	 * been computed yet.
	 */
	private int videoHeight = 0;
	/**
	 * playSelected and updateBottomBar do nothing with the detail while it is null.
	 */
	DemandDetail detail;

	public static void launch(Context context, String contentId, String albumId) {
		// Starts with no preselected episode.
		launch(context, contentId, albumId, null);
	}

	public static void launch(Context context, String contentId, String albumId, String selectId) {
		Bundle parameter = new Bundle();
		parameter.putString("cid", contentId);
		parameter.putString("album_id", albumId);
		parameter.putString("select_id", selectId);
		Intent intent = new Intent(context, DemandDetailActivity.class);
		// REORDER_TO_FRONT brings an existing instance forward, and that instance then receives
		// onNewIntent rather than onCreate.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtras(parameter);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// From KitKat the status bar is translucent; on M it is light and content is laid out
		// beneath it. For this reason the header view is sized to the status bar height.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		setContentView(R.layout.activity_demand_detail);
		videoContainer = (ViewGroup) findViewById(R.id.layout_video);
		videoView = (IjkVideoView) findViewById(R.id.custom_view);
		loadingView2 = findViewById(R.id.loadingview);
		episodeList = (ListView) findViewById(R.id.list_demand_episode);
		headerView = findViewById(R.id.header);
		detailContainer = (ViewGroup) findViewById(R.id.layout_detail);
		closeButton = (ImageView) findViewById(R.id.button_close);
		bottomBar = (PageBottomBar) findViewById(R.id.page_bottom_bar);

		// The native player libraries are loaded before any playback. The profiling started here
		// is ended in onDestroy.
		IjkMediaPlayer.loadLibrariesOnce(null);
		IjkMediaPlayer.native_profileBegin("libijkplayer.so");

		// Registration happens before the argument check, and onDestroy always unregisters, so the
		// early finish path stays balanced.
		BusHelper.register(this);
		if (parseArguments()) {

			initViews();

			loadDetail(true);
		} else {
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Started again for other content while this screen is in the task: show that content.
		super.onNewIntent(intent);
		// setIntent lets parseArguments read the new extras. If they are incomplete, nothing is
		// reloaded.
		setIntent(intent);
		if (parseArguments()) {
			loadDetail(true);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (videoView != null) {
			// Playback restarts, and the loading cover is hidden, only if the video had reached a
			// playable state.
			if (videoView.isInPlaybackState()) {
				loadingView2.setVisibility(View.GONE);
				videoView.start();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (videoView != null) {
			videoView.pause();

			// The loading cover stays visible while the screen is paused.
			loadingView2.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		BusHelper.unregister(this);
		if (videoView != null) {
			videoView.stopPlayback();
			videoView.release(true);
		}

		IjkMediaPlayer.native_profileEnd();
	}

	private void initViews() {

		episodeAdapter = new DemandDetailAdapter(this);
		View view = LayoutInflater.from(this).inflate(R.layout.footer_demand_episode, episodeList, false);
		// The footer is added before setAdapter, which ListView requires on older Android
		// versions.
		episodeList.addFooterView(view);
		adjustLayoutParams();

		episodeList.setAdapter(episodeAdapter);
		episodeList.setOnItemClickListener(this);

		mediaController = new CustomMediaController(this);
		mediaController.setFullListener(new OrientationToggleListener(this));
		mediaController.setFinishListener(new DemandDetailClickListener(
				this));

		videoView.setMediaController(mediaController);

		loadingView2.setVisibility(View.VISIBLE);
		videoView.setOnPreparedListener(new DemandPreparedListener(this));
		videoView.setOnErrorListener(new DemandErrorListener(this));

		closeButton.setOnClickListener(new DemandDetailBackClickListener(this));

	}

	/**
	 * Both cid and album_id must be non-empty, while select_id is optional. An intent with no
	 * extras returns false.
	 */
	private boolean parseArguments() {
		Intent intent = getIntent();
		Bundle data = intent.getExtras();
		if (data != null) {
			contentId = data.getString("cid", "");
			if (TextUtils.isEmpty(contentId)) {
				return false;
			}

			albumId = data.getString("album_id", "");
			if (TextUtils.isEmpty(albumId)) {
				return false;
			} else {
				selectedId = data.getString("select_id", null);
				return true;
			}
		}

		return false;
	}

	/**
	 * With isRefresh true, the loading state is shown and the flag is passed to the request; with
	 * false, as after a comment, the reload is silent. When offline, only a toast is shown.
	 */
	private void loadDetail(boolean isRefresh) {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(R.string.network_error);
		} else {
			if (isRefresh) {
				showLoadingState();
			}

			Map<String, String> params = new HashMap<String, String>();
			params.put("cid", "" + contentId);
			params.put("album_id", "" + albumId);
			new DemandDetailRequest(this,
					1, ApiUrls.albumGet, "data", params, isRefresh).execute();
		}
	}

	final void playSelected() {
		// Without detail, the content state is shown and nothing plays.
		if (detail == null) {
			showContentState();
		} else {
			// The position counts the episodes before the match. For example, selectedId "c3" with
			// episodes c1, c2, c3 stops at 2; with no match, the loop ends at the list size.
			int position = 0;
			DemandDetail episode;
			if (!TextUtils.isEmpty(selectedId)) {
				Iterator<DemandDetail> itr = detail.list.iterator();
				while (itr.hasNext()) {
					episode = itr.next();
					if (selectedId.equals(episode.cid)) {
						break;
					}
					position++;
				}
			} else {
				Iterator<DemandDetail> itr = detail.list.iterator();
				while (itr.hasNext()) {
					episode = itr.next();
					if (episode.playing) {
						break;
					}
					position++;
				}
			}

			// The album-level url plays, and the position found above only selects a list row.
			videoView.setVideoPath(detail.url);
			videoView.start();
			episodeAdapter.setItems(detail.list);
			episodeAdapter.setSelectedPosition(position);
		}
	}

	final void updateBottomBar() {
		if (detail != null) {
			bottomBar.setDetail(detail);
		}
	}

	/**
	 * The header height equals the status bar height, and the detail container holding the video
	 * gets the computed portrait height.
	 */
	private void adjustLayoutParams() {

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				DisplayUtils.getStatusBarHeight(this));
		headerView.setLayoutParams(layoutParams);

		computeVideoHeight();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, videoHeight);
		detailContainer.setLayoutParams(params);
	}

	@Override
	public void onNetworkUnavailableClick() {
		loadDetail(true);
	}

	@Override
	public void onConfirm() {
		loadDetail(true);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long arg3) {
		// Switching episodes plays the new url, shows the loading cover and moves the bottom bar
		// to that episode.
		DemandDetail episode = episodeAdapter.getItem(position);
		if (episode != null) {
			videoView.setVideoPath(episode.url);
			videoView.start();
			loadingView2.setVisibility(View.VISIBLE);
			episodeAdapter.setSelectedPosition(position);
			bottomBar.setDetail(episode);
		}
	}

	private void computeVideoHeight() {

		if (videoHeight == 0) {
			// Takes the shorter screen side as the width and the longer side as the height,
			// whatever the current orientation. For example, 1080 by 1920 gives 1080*1080/1920 =
			// 607 under integer division, and a 63 px status bar makes it 670.
			int videoWidth = getWindowManager().getDefaultDisplay().getWidth();
			int imageHeight = getWindowManager().getDefaultDisplay().getHeight();

			if (videoWidth > imageHeight) {
				int temp = videoWidth;
				videoWidth = imageHeight;
				imageHeight = temp;
			}

			videoHeight = videoWidth * videoWidth / imageHeight;
			videoHeight += DisplayUtils
					.getStatusBarHeight(this);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Landscape means full screen, and any other orientation restores the portrait layout.
		boolean isFullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;

		setFullScreen(isFullScreen);
	}

	private void setFullScreen(boolean isFullScreen) {
		// Returns early if a configuration change arrives before the views are bound.
		if (detailContainer == null)
			return;

		if (isFullScreen) {
			headerView.setVisibility(View.GONE);
			screenMode = 0;
			// Swaps FORCE_NOT_FULLSCREEN for FULLSCREEN, keeps the screen on, and lets the
			// container fill the window.
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			detailContainer.setLayoutParams(params);

			if (resumeAfterRotate) {
				if (videoView != null) {
				}
			}
			resumeAfterRotate = false;
		} else {
			headerView.setVisibility(View.VISIBLE);
			screenMode = 1;
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

			// Uses the cached height, computing it first if it is still 0.
			if (videoHeight == 0) {
				computeVideoHeight();
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, videoHeight);
			detailContainer.setLayoutParams(params);

			if (videoView != null) {
				resumeAfterRotate = true;
			}
		}
	}

	public void onEvent(SendCommentEvent event) {
		// Reloads only when the event code is 0 and the server result maps to SUCCESS.
		if (event.code == 0) {
			ResultCode result = ResultCode.fromCode(this, event.result.code);
			if (result == ResultCode.SUCCESS) {
				loadDetail(false);
			}
		}
	}

	final void handleBack() {
		// In portrait, back stops and releases the player and then closes. In full screen it
		// forces portrait, and onConfigurationChanged then restores the layout.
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

}
