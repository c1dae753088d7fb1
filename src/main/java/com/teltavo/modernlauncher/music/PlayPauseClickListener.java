/*
 * Play/pause button of the music page. It calls back into its MusicFragment, using that fragment's
 * context for the permission check and its togglePlayback for the work.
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
 * Plays or pauses the current song, asking for storage access first on Android 6.0 and newer.
 */
class PlayPauseClickListener implements View.OnClickListener {
    final MusicFragment musicFragment;

    PlayPauseClickListener(MusicFragment musicFragment) {
        this.musicFragment = musicFragment;
    }

    @Override
    public void onClick(View view) {

        // SDK 23 and above grant storage access at run time, so the check runs only there; older
        // versions toggle directly.
        if (Build.VERSION.SDK_INT > 22) {
            // The check runs on every tap, so access granted later through the system dialog takes
            // effect on the next tap.
            if (ContextCompat.checkSelfPermission(musicFragment.context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // With access already granted, the toggle happens within the same tap.
                musicFragment.togglePlayback();
            } else {
                // Without access, this click only asks for it and plays nothing. Request code 23
                // is shared with PlaylistClickListener.
                ActivityCompat.requestPermissions(Launcher.activity,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        23);
            }
        } else {
            musicFragment.togglePlayback();
        }

    }
}
