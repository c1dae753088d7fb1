/*
 * Home page shortcut: a tap moves the launcher's static pager to index 0, the app list.
 */
package com.teltavo.modernlauncher.music;

import android.view.View;

import com.teltavo.modernlauncher.Launcher;

/**
 * Switches the pager to the app list page.
 */
class AppsClickListener implements View.OnClickListener {
    final HomeFragment owner;
    AppsClickListener(HomeFragment fragment) { owner = fragment; }
    @Override
    public void onClick(View v) { Launcher.viewPager.setCurrentItem(0); }
}
