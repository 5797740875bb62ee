/*
 * Runnable that reports the seekbar's progress to its font-size listener and does nothing when no
 * listener is set.
 */
package com.telleza.wxjm.ui.view;

final class SeekbarProgressNotifier implements Runnable {

    final SettingFontSeekbar seekbar;

    SeekbarProgressNotifier(SettingFontSeekbar seekbar) { this.seekbar = seekbar; }

    public void run() {
        if (seekbar.progressListener != null) {
            // Progress is read when run executes, not when the task was created.
            seekbar.progressListener.onFontSizeChanged(seekbar, seekbar.progress);
        }
    }

}
