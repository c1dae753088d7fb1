/*
 * Home page shortcut that moves the launcher's static pager to index 2, the music page.
 */
package com.teltavo.modernlauncher.music;

import android.view.View;

import com.teltavo.modernlauncher.Launcher;

/**
 * Switches the pager to the music page.
 */
class MusicClickListener implements View.OnClickListener {
    final HomeFragment owner;
    MusicClickListener(HomeFragment fragment) { owner = fragment; }
    @Override
    public void onClick(View v) { Launcher.viewPager.setCurrentItem(2); }
}
