/*
 * Click handler that moves the shared static Launcher.viewPager to page index 3;
 * MusicFragment.buildCoverViews attaches it to the cloud image at the top right.
 */
package com.teltavo.modernlauncher.music;

import android.view.View;

import com.teltavo.modernlauncher.Launcher;

/**
 * Switches the pager to the weather page.
 */
class CloudClickListener implements View.OnClickListener {
    final MusicFragment musicFragment;

    CloudClickListener(MusicFragment musicFragment) {
        this.musicFragment = musicFragment;
    }

    @Override
    public void onClick(View view) {
        Launcher.viewPager.setCurrentItem(3);
    }
}
