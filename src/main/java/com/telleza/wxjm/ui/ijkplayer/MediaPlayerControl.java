package com.telleza.wxjm.ui.ijkplayer;

/**
 * What a media controller drives: the video view or the FM player service.
 */
public interface MediaPlayerControl {

    void start();

    void pause();

    int getDuration();

    int getCurrentPosition();

    void seekTo(int pos);

    boolean isPlaying();

    int getBufferPercentage();

    boolean canPause();

    boolean canSeekBackward();

    boolean canSeekForward();

    int getAudioSessionId();

    /** True once the source is prepared and playback can be started or paused. */
    boolean isPlayable();
}
