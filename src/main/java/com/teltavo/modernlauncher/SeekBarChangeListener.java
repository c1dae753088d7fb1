/*
 * Turns a drag on the music page's seek bar into a seek of the shared MediaPlayer; the two
 * tracking callbacks do nothing.
 */
package com.teltavo.modernlauncher;

import android.widget.SeekBar;

/**
 * Moves the song to where the user drags the seek bar (progress is a percent of the duration) and
 * sets IS_SEEK_BAR_TOUCHED, so that SeekBarUpdater re-reads the position while paused.
 */
class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final Launcher launcher;

    SeekBarChangeListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code is ignored, so only a user's drag seeks.
        if (fromUser) {
            // Widened to long before multiplying, so a long duration times 100 cannot overflow an
            // int; e.g. 240000 ms at 25 gives 60000 ms.
            Launcher.mediaPlayer.seekTo((int) ((long) Launcher.mediaPlayer.getDuration() * progress / 100));
            Launcher.preferences.edit().putBoolean(LauncherState.seekBarTouchedKey, true).apply();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
