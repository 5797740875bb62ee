/*
 * A bound and started Android service that streams one audio URL through an IjkMediaPlayer and
 * exposes it through MediaPlayerControl. Start intents with the PLAY, STOP or PAUSERESUME action
 * drive onStartCommand, which opens a new player, tears it down, or toggles pause, while bound
 * clients reach the same instance through LocalBinder. Two fields, playState and targetState, hold
 * what the player has reached and what was asked for, so a start or pause issued during
 * preparation takes effect in onPrepared. Completion, errors, a STOP, and the last unbind while
 * not playing all end in stopPlayback, which releases the player and stops the service.
 */
package com.telleza.wxjm.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.widget.Toast;

import com.telleza.wxjm.MyApplication;
import com.telleza.wxjm.R;
import com.telleza.wxjm.ui.ijkplayer.MediaPlayerControl;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class FmPlayerService extends Service implements MediaPlayerControl, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnPreparedListener {
    /**
     * Values for playState and targetState; isPlayable treats ERROR, IDLE and PREPAREING as not
     * ready, so only PREPARED, START, PAUSED and PLAYBACK_COMPLETED let calls reach the player.
     */
    private static final int PLAYBACK_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPAREING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_START = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    /**
     * One binder per service instance, returned to every client from onBind.
     */
    private final IBinder binder = new LocalBinder(this);
    /**
     * Null until openDataSource creates a player and again after releasePlayer, so callers go
     * through isPlayable or a null check first.
     */
    IMediaPlayer mediaPlayer;
    private int bufferPercent = 0;
    /**
     * State the player has actually reached, set by onPrepared, start, pause, openDataSource and
     * the completion and error callbacks.
     */
    private int playState = 0;
    // 要转向的目标state
    private int targetState = 0;
    private String dataUrl;
    /**
     * Incremented in onBind and decremented in onUnbind.
     */
    private int bindCount;

    /**
     * The stream URL travels as the intent data and is read back with getData in onStartCommand;
     * the action string must match the one tested there.
     */
    public static Intent newPlayIntent(Context context, String dataUrl) {
        return new Intent("com.jiangmen.action.PLAY", Uri.parse(dataUrl), context, FmPlayerService.class);
    }

    public static Intent newStopIntent(Context context) {
        Intent intent = new Intent(context, FmPlayerService.class);
        intent.setAction("com.jiangmen.action.STOP");
        return intent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        bindCount++;
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // When the last client leaves and nothing is playing, the service releases the player and
        // stops itself; a playing stream keeps running with no clients.
        bindCount--;
        if (bindCount <= 0 && !isPlaying()) {
            stopPlayback();
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The native ijkplayer libraries have to be loaded before createPlayer constructs any
        // IjkMediaPlayer.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky service restarted by the system gets a null intent; with nothing to play it
        // just stays started.
        if (intent == null) {
            return START_STICKY;
        }
        // A missing action becomes the empty string so the equals checks need no null test and
        // simply match nothing.
        String action = intent.getAction() != null ? intent.getAction() : "";
        if (action.equals("com.jiangmen.action.PLAY")) {
            // A PLAY intent without data is ignored and leaves current playback untouched.
            Uri data = intent.getData();
            if (data != null) {
                dataUrl = data.toString();
                openDataSource();
            }
        } else if (action.equals("com.jiangmen.action.STOP")) {
            stopPlayback();
        } else if (action.equals("com.jiangmen.action.PAUSERESUME")) {
            if (isPlaying()) {
                pause();
            } else if (isPlayable()) {
                // 播放器初始化成功，可以播放
                start();
            } else {
                // 假如播放器初始化失败，会走到此处。就停止播放吧。
                stopPlayback();
            }
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // The player is released before the native profile begun in onCreate is ended.
        releasePlayer();
        IjkMediaPlayer.native_profileEnd();
        super.onDestroy();
    }

    /**
     * Registers this service for all four player callbacks; openDataSource calls it only after
     * releasing any earlier player.
     */
    public void createPlayer() {
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // After a pause during preparation, the player is prepared but not started, so a later
        // start can resume it.
        if (targetState == STATE_START && mediaPlayer != null) {
            // Looping is off so that the end of the stream reaches onCompletion.
            mediaPlayer.setLooping(false);
            mediaPlayer.start();
        }
        // Recorded as PREPARED even when playback was just started, so isPlayable is true when
        // sendUpdateBroadcast checks it.
        playState = STATE_PREPARED;
        sendUpdateBroadcast();
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // A finished stream is not kept for replay: both states are set to completed, then
        // stopPlayback releases the player, stops the service and resets them to IDLE.
        playState = STATE_PLAYBACK_COMPLETED;
        targetState = STATE_PLAYBACK_COMPLETED;
        stopPlayback();
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        playState = PLAYBACK_ERROR;
        targetState = PLAYBACK_ERROR;
        // Shows a short toast through the application context, then stops; stopPlayback resets the
        // error states just set to IDLE.
        Toast.makeText(MyApplication.gContext, R.string.video_view_error, Toast.LENGTH_SHORT).show();
        stopPlayback();
        return false;
    }

    public void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                // Exceptions from stop or release are swallowed and the reference is cleared in
                // finally, so a broken player cannot block a new one.
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (Exception e) {
            } finally {
                mediaPlayer = null;
            }
        }
        // Resets the buffer figure and both states as well, so isPlayable is false afterwards.
        bufferPercent = 0;
        // 注意，此处，直接赋值了，没有使用状态转换。
        playState = STATE_IDLE;
        targetState = STATE_IDLE;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return false;
    }

    @Override
    public boolean canSeekForward() {
        return false;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        // Reports the last percent from onBufferingUpdate, or 0 once the player is gone.
        return mediaPlayer != null ? bufferPercent : 0;
    }

    @Override
    public int getCurrentPosition() {
        // The player reports a long that is cast to int; before the player is ready the position
        // is 0 and the duration -1.
        return isPlayable() ? (int) mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return isPlayable() ? (int) mediaPlayer.getDuration() : -1;
    }

    @Override
    public boolean isPlaying() {
        return isPlayable() && mediaPlayer.isPlaying();
    }

    @Override
    public void pause() {
        // While preparing, only targetState changes, so onPrepared will not start playback;
        // pausing an already paused player leaves playState as it is.
        if (isPlayable()) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playState = STATE_PAUSED;
            }
        }
        targetState = STATE_PAUSED;
    }

    @Override
    public void seekTo(int msec) {
    }

    /**
     * Builds a fresh player for dataUrl on every call, releasing the old one first.
     */
    public void openDataSource() {
        if (mediaPlayer != null) {
            releasePlayer();
        }
        createPlayer();
        try {
            mediaPlayer.setDataSource(dataUrl);
            // prepareAsync returns at once, and onPrepared later starts playback because
            // targetState is set to START here.
            mediaPlayer.prepareAsync();
            playState = STATE_PREPAREING;
            targetState = STATE_START;
        } catch (Exception e) {
            // If setDataSource or prepareAsync throws, the player object stays but is marked as
            // errored, so isPlayable rejects it and a later PAUSERESUME stops the service.
            playState = PLAYBACK_ERROR;
            targetState = PLAYBACK_ERROR;
        }
    }

    @Override
    public void start() {
        // Before preparation finishes only targetState changes, and onPrepared then starts the
        // player.
        if (isPlayable()) {
            mediaPlayer.start();
            playState = STATE_START;
        }
        targetState = STATE_START;
    }

    public void stopPlayback() {
        // Releases the player, then stops the service; a later PLAY intent creates both again.
        releasePlayer();
        stopSelf();
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        bufferPercent = percent;
    }

    @Override
    public boolean isPlayable() {
        // Ready means a player exists and has finished preparing without error; most control
        // methods check this before touching the player.
        return mediaPlayer != null && playState != PLAYBACK_ERROR && playState != STATE_IDLE && playState != STATE_PREPAREING;
    }

    /**
     * 可播放时广播通知界面刷新，否则退出前台
     */
    private void sendUpdateBroadcast() {
        if (isPlayable()) {
            Intent intent = new Intent();
            intent.setAction("com.jiangmen.action.UPDATEUI");
            sendBroadcast(intent);
        } else {
            stopForeground(true);
        }
    }
}
