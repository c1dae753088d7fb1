package com.teltavo.modernlauncher;

import android.view.View;

import com.teltavo.modernlauncher.music.MusicFragment;

/**
 * Every 150 ms, while music plays and the song list is hidden, rebuilds the player control view in
 * the cover frame. mediaPlayer and songMainLayout are read without null checks, so they must exist
 * first.
 */
class MediaViewRefresher implements Runnable {
    final Launcher launcher;

    MediaViewRefresher(Launcher launcher) {
        this.launcher = launcher;
    }

    public void run() {
        if (MusicFragment.coverFrame != null && MusicFragment.playerControlView != null && (Launcher.mediaPlayer.isPlaying() && Launcher.songMainLayout.getVisibility() != View.VISIBLE)) {
            MusicFragment.coverFrame.removeView(MusicFragment.playerControlView);
            MusicFragment.addPlayerControlView(MusicFragment.coverFrame);
        }
        launcher.mediaHandler.postDelayed(this, 150);
    }
}
