package com.teltavo.modernlauncher;

/**
 * Polls every 100 ms on seekHandler. Once mediaPlayer is null it stops reposting and the loop
 * ends.
 */
class SeekBarUpdater implements Runnable {
    long savedPosition;

    SeekBarUpdater() {

    }

    public void run() {
        // get music duration in milliSeconds
        if (Launcher.mediaPlayer != null) {
            long totalDuration = Launcher.mediaPlayer.getDuration();
            // update current time of song
            if (Launcher.mediaPlayer.isPlaying()) {
                savedPosition = Launcher.mediaPlayer.getCurrentPosition();
            }
            // update seekbar which was manually moved
            if (!Launcher.mediaPlayer.isPlaying() && Launcher.preferences.getBoolean(LauncherState.seekBarTouchedKey, true)) {
                savedPosition = Launcher.mediaPlayer.getCurrentPosition();
                Launcher.preferences.edit().putBoolean(LauncherState.seekBarTouchedKey, false).apply();
            }
            // Shows songPosition from the previous tick, so this label trails the seek bar by one
            // tick.
            Launcher.progressLabelOne.setText(ViewStyler.formatDuration(Launcher.songPosition));// Updating current time
            Launcher.progressLabelTwo.setText(ViewStyler.formatDuration(totalDuration));// Updating song duration
            // once current position reaches duration set it to zero
            if (totalDuration == savedPosition) Launcher.songPosition = 0;
            else Launcher.songPosition = savedPosition;
            int currentProgress = ViewStyler.progressOf(Launcher.songPosition, totalDuration);// get progress percentage
            Launcher.seekProgressBar.setProgress(currentProgress);
            // Save current progress
            Launcher.preferences.edit().putInt(LauncherState.seekTimerKey, currentProgress).apply();
            // Timer loop
            Launcher.seekHandler.postDelayed(this, 100);
        }
    }
}
