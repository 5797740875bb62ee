/*
 * Builds the whole controller in code: a top bar and a bottom bar inside a FrameLayout that starts
 * GONE. show(timeout) makes it visible, starts progressTask, which calls refresh once a second
 * while showing, and schedules hideTask; hide cancels both. refresh reads the attached
 * MediaPlayerControl each time, so the play button, time and bar follow the player only while that
 * loop runs or when the player calls refresh. setAnchorView places it in a view tree and
 * setMediaPlayer supplies the player; with no player the bar shows 00:00/00:00 and a disabled play
 * button.
 */
package com.telleza.wxjm.ui.ijkplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Control bar laid over a player: back, title, play/pause, position and progress, full screen.
 * It drives a MediaPlayerControl and hides itself a few seconds after show().
 */
public class CustomMediaController extends FrameLayout {

    /**
     * Milliseconds before show() hides the bars again.
     */
    private static final int DEFAULT_TIMEOUT = 3000;

    protected MediaPlayerControl player;
    protected final LinearLayout topBar;
    protected final LinearLayout bottomBar;
    protected final ImageButton backButton;
    protected final TextView titleText;
    protected final ImageButton pauseButton;
    protected final TextView timeText;
    protected final SeekBar progressBar;
    protected final ImageButton fullButton;
    /**
     * Set by show and cleared by hide; progressTask checks it to decide whether to reschedule
     * itself.
     */
    private boolean showing;

    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            refresh();
            if (showing) {
                // hide removes any pending post, so the once-a-second loop ends there even if a
                // run is queued.
                postDelayed(this, 1000);
            }
        }
    };

    public CustomMediaController(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // 44 dp converted to pixels, for example 88 px at density 2.0; used for both bar heights
        // and the square buttons.
        int barHeight = (int) (44 * density);

        topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        // Half-transparent black, so the video stays visible under the bar.
        topBar.setBackgroundColor(0x80000000);
        backButton = newButton(context, android.R.drawable.ic_menu_revert);
        topBar.addView(backButton, new LinearLayout.LayoutParams(barHeight, barHeight));
        titleText = new TextView(context);
        titleText.setTextColor(Color.WHITE);
        titleText.setSingleLine(true);
        // Width 0 with weight 1 lets the title take whatever width the back button leaves.
        topBar.addView(titleText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.TOP));

        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setBackgroundColor(0x80000000);
        pauseButton = newButton(context, android.R.drawable.ic_media_play);
        bottomBar.addView(pauseButton, new LinearLayout.LayoutParams(barHeight, barHeight));
        timeText = new TextView(context);
        timeText.setTextColor(Color.WHITE);
        bottomBar.addView(timeText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        progressBar = new SeekBar(context);
        // Progress uses a 0 to 1000 scale so updateProgress can show tenths of a percent;
        // disabled, so it only displays and cannot be dragged.
        progressBar.setMax(1000);
        progressBar.setEnabled(false);
        bottomBar.addView(progressBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        fullButton = newButton(context, android.R.drawable.ic_menu_crop);
        bottomBar.addView(fullButton, new LinearLayout.LayoutParams(barHeight, barHeight));
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.BOTTOM));

        pauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePause();
                // Calling show after the toggle restarts the hide timer, so the bars stay up for
                // another three seconds after each tap.
                show();
            }
        });
        // Hidden until show or showController is called.
        setVisibility(GONE);
    }

    private static ImageButton newButton(Context context, int icon) {
        ImageButton button = new ImageButton(context);
        button.setImageResource(icon);
        button.setBackgroundColor(Color.TRANSPARENT);
        return button;
    }

    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
        refresh();
    }

    /** Lays this controller over the given view (its parent when it is no ViewGroup). */
    public void setAnchorView(View anchor) {
        // A non-ViewGroup anchor uses its parent; if that parent is null the call does nothing,
        // and calling again with the same container is also a no-op, while a new container moves
        // the controller there.
        ViewGroup container = anchor instanceof ViewGroup ? (ViewGroup) anchor : (ViewGroup) anchor.getParent();
        if (getParent() == container || container == null) {
            return;
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        container.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Back or close button. */
    public void setFinishListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    /** Full-screen (orientation) button. */
    public void setFullListener(OnClickListener listener) {
        fullButton.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /** Shows the bars for a few seconds. */
    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    /** Shows the bars until hide() is called. */
    public void showController() {
        show(0);
    }

    public void show(int timeout) {
        showing = true;
        setVisibility(VISIBLE);
        // Removing before posting keeps a single progress loop and a single hide timer however
        // often show is called, for example on repeated taps.
        removeCallbacks(progressTask);
        post(progressTask);
        removeCallbacks(hideTask);
        // A timeout of 0 or less posts no hide task, so the bars stay until hide.
        if (timeout > 0) {
            postDelayed(hideTask, timeout);
        }
    }

    public void hide() {
        showing = false;
        removeCallbacks(hideTask);
        removeCallbacks(progressTask);
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return showing;
    }

    /** Re-reads the player's state into the play button, time and progress. */
    public void refresh() {
        boolean playing = player != null && player.isPlaying();
        pauseButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        // The button is disabled whenever there is no player or the player reports it cannot play
        // yet.
        pauseButton.setEnabled(player != null && player.isPlayable());
        updateProgress();
    }

    protected void updateProgress() {
        int position = player != null && player.isPlayable() ? player.getCurrentPosition() : 0;
        int duration = player != null && player.isPlayable() ? player.getDuration() : 0;
        // The long multiplication keeps 1000 * position from overflowing int on long videos; 30000
        // ms of 120000 ms gives 250, and a duration of 0 or less gives 0.
        progressBar.setProgress(duration > 0 ? (int) (1000L * position / duration) : 0);
        // Buffer percent 0 to 100 times 10 matches the 0 to 1000 scale of the bar.
        progressBar.setSecondaryProgress(player != null ? player.getBufferPercentage() * 10 : 0);
        timeText.setText(formatTime(position) + "/" + formatTime(duration));
    }

    /**
     * Does nothing without a player; the trailing refresh swaps the icon at once instead of
     * waiting for the next progress tick.
     */
    protected void togglePause() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        refresh();
    }

    static String formatTime(int millis) {
        // Negative input counts as 0. Example: 3725000 ms is 3725 s, giving 1:02:05, while 65000
        // ms gives 01:05; Locale.US keeps the digits ASCII on any device locale.
        int seconds = Math.max(0, millis) / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
