/*
 * Plays the tapped song from the start, remembers its index in memory and preferences, hides the
 * song list and switches the button to the pause icon.
 */
package com.teltavo.modernlauncher;

import android.view.View;
import android.widget.AdapterView;

class SongItemClickListener implements AdapterView.OnItemClickListener {
    final Launcher.SongLoadTask owner;

    SongItemClickListener(Launcher.SongLoadTask songLoadTask) {
        owner = songLoadTask;
    }

    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        Launcher.songPosition = 0;
        Launcher.songIndex = position;
        // Written to preferences so the chosen index outlives the process.
        Launcher.preferences.edit().putInt(LauncherState.songIndexKey, position).apply();
        Launcher.playSong(position, Launcher.songsList);
        Launcher.songMainLayout.setVisibility(View.GONE);
        Launcher.playPauseBtn.setImageResource(R.drawable.pause_white);
    }
}
