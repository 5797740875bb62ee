/*
 * setVideoPath stores the path and openVideo builds a fresh IjkMediaPlayer, attaches the three
 * internal listeners and prepares asynchronously. Two fields drive playback: currentState is what
 * the player has reached and targetState is what callers asked for, so a start() made before
 * preparation finishes is replayed by the prepared listener. The surface callback attaches and
 * detaches the display as the surface comes and goes, independently of when the player was made.
 * Each state change calls refreshController so an attached CustomMediaController redraws.
 */
package com.telleza.wxjm.ui.ijkplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Video view that plays a path through an IjkMediaPlayer. It holds a SurfaceView as its picture
 * area, keeps the player's state (idle, preparing, prepared, playing, paused, completed, error),
 * reports preparation and errors to its listeners and lets an attached controller drive it.
 */
public class IjkVideoView extends FrameLayout implements MediaPlayerControl {

    /**
     * currentState and targetState hold these values; isInPlaybackState treats ERROR, IDLE and
     * PREPARING as not playable.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    private String videoPath;
    private IMediaPlayer mediaPlayer;
    private int currentState = STATE_IDLE;
    private int targetState = STATE_IDLE;
    private CustomMediaController mediaController;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private final SurfaceView surfaceView;

    private final IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            currentState = STATE_PREPARED;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mp);
            }
            // A start() that arrived while PREPARING left targetState at PLAYING; it is replayed
            // here, after the outside listener has run.
            if (targetState == STATE_PLAYING) {
                start();
            }
            refreshController();
        }
    };

    private final IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            refreshController();
            // Returns false when no outside listener is set or when it declines the error.
            return onErrorListener != null && onErrorListener.onError(mp, what, extra);
        }
    };

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // The player may not exist yet when the surface appears; openVideo attaches the holder
            // itself if the surface is already valid by then.
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(holder);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Only the display is detached; the player and both state fields are kept.
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
            }
        }
    };

    private final IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            // PLAYBACK_COMPLETED still counts as a playback state, so a later start() calls the
            // player again.
            currentState = STATE_PLAYBACK_COMPLETED;
            targetState = STATE_PLAYBACK_COMPLETED;
            refreshController();
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mp);
            }
        }
    };

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(surfaceCallback);
        setFocusable(true);
    }

    public void setVideoPath(String path) {
        videoPath = path;
        openVideo();
    }

    public String getVideoPath() {
        return videoPath;
    }

    private void openVideo() {
        if (videoPath == null) {
            return;
        }
        // release(false) drops any previous player but keeps targetState, so a start() requested
        // before the path was set still takes effect once preparation ends.
        release(false);
        try {
            mediaPlayer = new IjkMediaPlayer();
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            // Attaches the display only when the surface already exists; otherwise surfaceCreated
            // does it later.
            if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
                mediaPlayer.setDisplay(surfaceView.getHolder());
            }
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.prepareAsync();
            currentState = STATE_PREPARING;
        } catch (Exception e) {
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            errorListener.onError(mediaPlayer, 1, 0);
        }
        refreshController();
    }

    public void setMediaController(CustomMediaController controller) {
        // The previous controller is hidden before the switch; setMediaPlayer makes the new one
        // read this view, and setAnchorView lays it over this view.
        if (mediaController != null) {
            mediaController.hide();
        }
        mediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setAnchorView(this);
        }
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    /** Stops and drops the player; the view goes back to idle. */
    public void stopPlayback() {
        // Unlike release, this stops first, clears both states and refreshes the controller.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        currentState = STATE_IDLE;
        targetState = STATE_IDLE;
        refreshController();
    }

    /** Releases the player; with clearTargetState a pending start is forgotten too. */
    public void release(boolean clearTargetState) {
        // Leaves the controller alone; openVideo calls refreshController itself afterwards.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        currentState = STATE_IDLE;
        if (clearTargetState) {
            targetState = STATE_IDLE;
        }
    }

    public boolean isInPlaybackState() {
        // True in PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED, and only while a player
        // exists.
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE
                && currentState != STATE_PREPARING;
    }

    /** True when a source was prepared and playback can go on from where it stopped. */
    public boolean canResume() {
        return isInPlaybackState();
    }

    @Override
    public boolean isPlayable() {
        return isInPlaybackState();
    }

    @Override
    public void start() {
        // Before preparation only targetState changes; preparedListener calls start again once the
        // player is ready.
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
        targetState = STATE_PLAYING;
        refreshController();
    }

    @Override
    public void pause() {
        // Pausing before the player is playing only records PAUSED as the target, which also
        // cancels a pending auto-start in preparedListener.
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
        }
        targetState = STATE_PAUSED;
        refreshController();
    }

    @Override
    public int getDuration() {
        // -1 when not playable; the controller checks isPlayable first, so it never reads that
        // value.
        return isInPlaybackState() ? (int) mediaPlayer.getDuration() : -1;
    }

    @Override
    public int getCurrentPosition() {
        return isInPlaybackState() ? (int) mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int pos) {
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        // Reports a full buffer whenever playable, so the controller's secondary progress is then
        // full.
        return isInPlaybackState() ? 100 : 0;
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

    private void refreshController() {
        if (mediaController != null) {
            mediaController.refresh();
        }
    }

    /** A tap shows or hides the controller. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every touch is consumed by returning true, but only ACTION_UP acts, so one tap toggles
        // the controller once.
        if (ev.getAction() == MotionEvent.ACTION_UP && mediaController != null) {
            if (mediaController.isShowing()) {
                mediaController.hide();
            } else {
                mediaController.show();
            }
        }
        return true;
    }
}
