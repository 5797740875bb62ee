/*
 * Plays a live audio channel and lists its programmes. start packs a channel id and a category
 * into extras. onCreate and onNewIntent parse them, then fetch the channel detail (from one of two
 * endpoints chosen by category) and the programme list. Playback runs in FmPlayerService: the
 * activity binds to it for control and registers an update broadcast receiver. Once the detail has
 * a URL, startPlayback sends the service a play intent. onServiceConnected hands the bound service
 * to the media controller, and onServiceDisconnected removes it. Playback is stopped only when the
 * activity is finishing.
 */
package com.telleza.wxjm.ui;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telleza.wxjm.R;
import com.telleza.wxjm.data.config.ApiUrls;
import com.telleza.wxjm.data.model.live.LiveDetail;
import com.telleza.wxjm.log.NetworkUtils;
import com.telleza.wxjm.manager.image.ImageLoader;
import com.telleza.wxjm.service.FmPlayerService;
import com.telleza.wxjm.service.LocalBinder;
import com.telleza.wxjm.ui.adapter.ProgramListAdapter;
import com.telleza.wxjm.ui.ijkplayer.LiveCustomMediaController;

import java.util.HashMap;
import java.util.Map;

public class FmDetailActivity extends BaseActivity implements ServiceConnection {
  private FmPlayerService playerService;
  /**
   * True from bindPlayerService until unbindPlayerService. It keeps unbindService and
   * unregisterReceiver from running without a prior bind, or running twice.
   */
  private boolean bound = false;

  private String channelId;
  private int category;

  LiveCustomMediaController mediaController;
  ViewGroup mediaContainer;
  RecyclerView recyclerView;
  ImageView coverImage;
  View placeholderView;

  LiveDetail detail;
  private int stage;
  ProgramListAdapter adapter;

  /**
   * REORDER_TO_FRONT brings an existing instance forward instead of stacking a new one. That
   * instance then receives the new extras through onNewIntent.
   */
  public static void start(Context context, String channelId, int category) {
    Bundle args = new Bundle();
    args.putString("ext_cid", channelId);
    args.putInt("ext_category", category);
    Intent intent = new Intent(context, FmDetailActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    intent.putExtras(args);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fm_detail);
    coverImage = (ImageView) findViewById(R.id.fm_cover_image);
    placeholderView = findViewById(R.id.fm_placeholder);
    mediaContainer = (ViewGroup) findViewById(R.id.fm_media_container);
    recyclerView = (RecyclerView) findViewById(R.id.fm_program_list);

    // Binding completes asynchronously, so onServiceConnected arrives after onCreate returns. By
    // then setupPlayer has created the mediaController that the callback uses.
    if (parseArguments()) {
      bindPlayerService();
      setupPlayer();
      loadChannelData();
      stage = 1;
      loadChannelInfo();
    } else {
      finish();
    }
  }

  @Override protected void onNewIntent(Intent intent) {
    // Started again for another channel while this screen is in the task: play that channel.
    super.onNewIntent(intent);
    // parseArguments reads getIntent, so the new intent must replace the old one first, or the
    // previous channel would be parsed again.
    setIntent(intent);
    if (parseArguments()) {
      loadChannelData();
      loadChannelInfo();
    }
  }

  @Override protected void onResume() {
    super.onResume();
  }

  @Override protected void onPause() {
    super.onPause();
  }

  /**
   * isFinishing separates leaving the screen from going to the background. Playback continues when
   * the user only switches away.
   */
  @Override protected void onStop() {
    super.onStop();
    if (isFinishing() && playerService != null) {
      playerService.stopPlayback();
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    unbindPlayerService();
  }

  @Override public void onNetworkUnavailableClick() {
    loadChannelData();
  }

  @Override public void onConfirm() {
    loadChannelData();
  }

  /**
   * Returns false when there are no extras or the channel id is missing or empty. onCreate then
   * finishes, and onNewIntent ignores the intent. Category defaults to 1.
   */
  private boolean parseArguments() {
    boolean result = false;
    Bundle args = getIntent().getExtras();
    if (args != null) {
      channelId = args.getString("ext_cid", "");
      if (!TextUtils.isEmpty(channelId)) {
        category = args.getInt("ext_category", 1);
        result = true;
      }
    }
    return result;
  }

  private void setupPlayer() {
    mediaController = new LiveCustomMediaController(this);
    mediaController.setFinishListener(new FmDetailBackClickListener(this));
    adapter = new ProgramListAdapter(this);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
  }

  /**
   * Expects detail to be filled by the detail request. When there is no detail or no URL, it shows
   * the content state instead of starting the service.
   */
  final void startPlayback() {
    if (detail != null && detail.getUrl() != null) {
      mediaController.setTitle(detail.getTitle());
      ImageLoader.loadImage(this, detail.getImage(), coverImage);
      startPlayerService(detail.getUrl());
    } else {
      showContentState();
    }
  }

  /**
   * With no network this only shows a toast. onConfirm and onNetworkUnavailableClick call it again
   * to retry.
   */
  private void loadChannelData() {
    if (!NetworkUtils.isNetworkAvailable(this)) {
      showToast(R.string.tips_network_unavailable);
    } else {
      showLoadingState();
      Map<String, String> params = new HashMap<>();
      params.put("chan_id", "" + channelId);
      LiveDetailRequest request =
          new LiveDetailRequest(this, 1, getChannelUrl(), "data", params);
      request.execute();
    }
  }

  /**
   * Category 2 selects the alternate endpoint. Every other value, including the default 1, uses
   * liveGet.
   */
  private String getChannelUrl() {
    if (category == 2) {
      return ApiUrls.liveGetAlt;
    } else {
      return ApiUrls.liveGet;
    }
  }

  private void loadChannelInfo() {
    Map<String, String> params = new HashMap<>();
    params.put("chan_id", channelId);
    ProgramListRequest request =
        new ProgramListRequest(this, 1, ApiUrls.liveProgram, "data", params);
    request.execute();
  }

  /**
   * Binds with BIND_AUTO_CREATE, so binding also creates the service if needed. It registers for
   * the UI-update action at the same time, and unbindPlayerService reverses both.
   */
  public void bindPlayerService() {
    Intent serviceIntent = new Intent(this, FmPlayerService.class);
    bindService(serviceIntent, this, BIND_AUTO_CREATE);
    registerReceiver(updateReceiver, new IntentFilter("com.jiangmen.action.UPDATEUI"));
    bound = true;
  }

  public void unbindPlayerService() {
    if (bound) {
      unbindService(this);
      bound = false;
      unregisterReceiver(updateReceiver);
    }
  }

  /**
   * Field initialisers run before onCreate, so the receiver already exists when bindPlayerService
   * registers it.
   */
  private BroadcastReceiver updateReceiver = new FmDetailUpdateReceiver(this);

  /**
   * Starting the service as well as binding it keeps it running after the activity unbinds, until
   * onStop stops playback.
   */
  private void startPlayerService(String channelUrl) {
    startService(FmPlayerService.newPlayIntent(this, channelUrl));
  }

  /**
   * The cast works only for the in-process LocalBinder that this service returns.
   */
  @Override public void onServiceConnected(ComponentName name, IBinder service) {
    playerService = ((LocalBinder) service).getService();
    mediaController.setAnchorView(mediaContainer);
    mediaController.setMediaPlayer(playerService);
    mediaController.showController();
  }

  /**
   * Drops the service reference and detaches it from the controller, so the controller no longer
   * calls into a service that has gone.
   */
  @Override public void onServiceDisconnected(ComponentName name) {
    playerService = null;
    mediaController.hide();
    mediaController.setMediaPlayer(null);
  }
}
