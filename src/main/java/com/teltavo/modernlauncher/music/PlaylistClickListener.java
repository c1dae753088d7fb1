/*
 * Opens the song list panel built by MusicFragment.buildSongListPanel and hides the player control
 * view, which was added after the panel and would otherwise draw over it. On API 23 and newer this
 * happens only when read storage access is granted. Otherwise the activity is asked for it with
 * request code 23, and the panel stays hidden on this click.
 */
package com.teltavo.modernlauncher.music;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.teltavo.modernlauncher.Launcher;

import android.support.v4.content.ContextCompat;

/**
 * Shows the song list panel, asking for storage access first on Android 6.0 and newer.
 */
class PlaylistClickListener implements View.OnClickListener {
    final MusicFragment musicFragment;

    PlaylistClickListener(MusicFragment musicFragment) {
        this.musicFragment = musicFragment;
    }

    @Override
    public void onClick(View view) {

        if (Build.VERSION.SDK_INT > 22) {
            if (ContextCompat.checkSelfPermission(musicFragment.context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Launcher.songMainLayout.setVisibility(View.VISIBLE);
                MusicFragment.playerControlView.setVisibility(View.GONE);
            } else {
                ActivityCompat.requestPermissions(Launcher.activity,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        23);
            }
        } else {
            Launcher.songMainLayout.setVisibility(View.VISIBLE);
            MusicFragment.playerControlView.setVisibility(View.GONE);
        }

    }
}
