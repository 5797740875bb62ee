/*
 * Stand-in for ijkplayer's IjkMediaPlayer (not served; its native player cannot run here). It
 * decodes nothing: it keeps the data source, reports onPrepared on the main looper after
 * prepareAsync (with the whole stream buffered), and keeps a play clock (SystemClock.uptimeMillis
 * while playing) over a fixed duration, at whose end it reports completion unless looping. An
 * empty source reports an error.
 */
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.io.IOException;

public class IjkMediaPlayer implements IMediaPlayer {
    /** The length every stream is taken to have, in milliseconds. */
    private static final long DURATION_MS = 180000L;
    private static final int MEDIA_ERROR_UNKNOWN = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            onReachedEnd();
        }
    };

    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnBufferingUpdateListener bufferingListener;
    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private boolean looping;
    private boolean released;
    private long positionMs;
    private long startedAt;

    public IjkMediaPlayer() {
    }

    /** The native libraries do not exist here; nothing is loaded. */
    public static void loadLibrariesOnce(Object libLoader) {
    }

    /**
     * These do nothing here, whereas in the library they are native calls.
     */
    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        bufferingListener = listener;
    }

    /** Nothing is decoded, so nothing is drawn on the surface. */
    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public void setDataSource(String path) throws IOException {
        if (released) {
            throw new IllegalStateException("released");
        }
        dataSource = path;
    }

    @Override
    public void prepareAsync() {
        if (released) {
            throw new IllegalStateException("released");
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                if (dataSource == null || dataSource.trim().isEmpty()) {
                    if (errorListener != null) {
                        errorListener.onError(IjkMediaPlayer.this, MEDIA_ERROR_UNKNOWN, 0);
                    }
                    return;
                }
                prepared = true;
                positionMs = 0;
                // Buffering is reported once, at 100 percent, before onPrepared, whereas the
                // library reports progress as the stream loads.
                if (bufferingListener != null) {
                    bufferingListener.onBufferingUpdate(IjkMediaPlayer.this, 100);
                }
                if (preparedListener != null) {
                    preparedListener.onPrepared(IjkMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public void start() {
        if (!prepared || playing || released) {
            return;
        }
        if (positionMs >= DURATION_MS) {
            positionMs = 0;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(completion, DURATION_MS - positionMs);
    }

    @Override
    public void pause() {
        if (playing) {
            positionMs = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(completion);
        }
    }

    @Override
    public void stop() {
        pause();
        prepared = false;
    }

    @Override
    public void release() {
        stop();
        released = true;
        handler.removeCallbacksAndMessages(null);
        preparedListener = null;
        completionListener = null;
        errorListener = null;
        bufferingListener = null;
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getCurrentPosition() {
        if (!playing) {
            return positionMs;
        }
        return Math.min(DURATION_MS, positionMs + SystemClock.uptimeMillis() - startedAt);
    }

    /**
     * Every prepared stream reports 180000 ms, whereas the library reports the stream's own
     * length; it is 0 before preparing and after stop.
     */
    @Override
    public long getDuration() {
        return prepared ? DURATION_MS : 0;
    }

    private void onReachedEnd() {
        playing = false;
        positionMs = DURATION_MS;
        if (looping) {
            start();
        } else if (completionListener != null) {
            completionListener.onCompletion(this);
        }
    }
}
