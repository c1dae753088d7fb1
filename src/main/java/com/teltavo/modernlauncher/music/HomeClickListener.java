/*
 * Click handler that moves the shared static Launcher.viewPager to page index 1;
 * MusicFragment.buildCoverViews attaches it to the home image at the top left.
 */
package com.teltavo.modernlauncher.music;

import android.view.View;

import com.teltavo.modernlauncher.Launcher;

/**
 * Switches the pager back to the home page.
 */
class HomeClickListener implements View.OnClickListener {
    final MusicFragment musicFragment;

    HomeClickListener(MusicFragment musicFragment) {
        this.musicFragment = musicFragment;
    }

    @Override
    public void onClick(View view) {
        Launcher.viewPager.setCurrentItem(1);

    }
}
