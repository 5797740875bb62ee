/*
 * Full-screen video player that plays the URL from its intent with the ijk media player and, when
 * left, reopens the page it was launched from. A launch source code in the intent decides which
 * extras are read and which detail page openSourcePage starts. Playback pauses and resumes with
 * the activity, a loading layer is shown while paused, and the player is released in onDestroy.
 */
package com.telleza.wxjm.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.telleza.wxjm.R;
import com.telleza.wxjm.ui.ijkplayer.IjkVideoView;
import com.telleza.wxjm.ui.ijkplayer.WithTitleCustomMediaController;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoPageFullScreenActivity extends AbstractCloseFmActivity {
	
	IjkVideoView videoView;
	View loadingView5;
	WithTitleCustomMediaController mediaController;
	String videoUrl;
	/**
	 * Launch source code: 1 reopens the video page, 2 the live detail, 3 the on-demand detail; 0
	 * and 4 reopen nothing.
	 */
	int launchFrom = 0;
	private String chanId;
	private long cid;
	private long pendingId = -1;
	private String cidText;
	private String albumId;
	private String selectId;
	private int category;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before any content is set, so this runs ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_fullscreen);
		videoView = (IjkVideoView) this.findViewById(R.id.video_view);
		loadingView5 = findViewById(R.id.loading_layer5);
		// Native player libraries are loaded before any path is set; the profiling begun here is
		// ended in onDestroy.
		IjkMediaPlayer.loadLibrariesOnce(null);
    	IjkMediaPlayer.native_profileBegin("libijkplayer.so");
		if (parseIntent()) {
			setupPlayer();
			videoView.setVideoPath(videoUrl);
			videoView.start();
		} else {
			// When the URL is missing, launchFrom is still 0, so openSourcePage opens nothing and
			// the activity just closes.
			openSourcePage();
			finish();
		}
	}
	
	
	@Override
	public void onBackPressed() {
		// The superclass finishes this activity, and the source page is then opened in its place.
		super.onBackPressed();
		openSourcePage();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (videoView != null && videoView.canResume()) {
			loadingView5.setVisibility(View.GONE);
			videoView.start();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pausing shows the loading layer, which onResume hides again once the view can resume.
		if (videoView != null) {
			loadingView5.setVisibility(View.VISIBLE);
			videoView.pause();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		videoView.stopPlayback();
		videoView.release(true);
		IjkMediaPlayer.native_profileEnd();
	}
	
	private void setupPlayer() {
		mediaController = new WithTitleCustomMediaController(this);
		mediaController.setFullListener(new FullScreenCloseListener(this));
		videoView.setMediaController(mediaController);
		loadingView5.setVisibility(View.VISIBLE);
		videoView.setOnPreparedListener(new FullScreenPreparedListener(this));
		videoView.setOnErrorListener(new FullScreenErrorListener(this));
	}
	
	/**
	 * Returns false when there are no extras or ext_url is empty; otherwise it reads the extras
	 * for the launch source and returns true. The "cid" key is read as a long for source 1 and as
	 * a string for source 3, so a caller must store it with the matching type.
	 */
	private boolean parseIntent() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			videoUrl = bundle.getString("ext_url", null);
			if (TextUtils.isEmpty(videoUrl)) {
				return false;
			}
			this.launchFrom = bundle.getInt("ext_launch_from", 0);
			if (this.launchFrom == 1) {
				this.cid = bundle.getLong("cid", Long.MIN_VALUE);
			} else if (this.launchFrom == 2) {
				this.chanId = bundle.getString("chan_id", "");
				this.category = bundle.getInt("category", 1);
			} else if (this.launchFrom == 3) {
				this.cidText = bundle.getString("cid", "");
				this.albumId = bundle.getString("album_id", "");
				this.selectId = bundle.getString("select_id", null);
			} else if (this.launchFrom == 4) {
			}
			return true;
		}
		return false;
	}
	
	// 返回到打开本页面的来源页面
	final void openSourcePage() {
		if (this.launchFrom == 1) {
			VideoPageActivity.start(this, this.cid);
		} else if (this.launchFrom == 2) {
			LiveDetailActivity.start(this, this.chanId, this.category);
		} else if (this.launchFrom == 3) {
			DemandDetailActivity.launch(this, this.cidText, this.albumId, this.selectId);
		} else if (this.launchFrom == 4) {
		}
	}
}
