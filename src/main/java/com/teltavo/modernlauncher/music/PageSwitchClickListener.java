/*
 * Tapping the view moves the launcher's static ViewPager to index 1, the second page, since pager
 * indices start at 0.
 */
package com.teltavo.modernlauncher.music;

import android.view.View;

import com.teltavo.modernlauncher.Launcher;

class PageSwitchClickListener implements View.OnClickListener {
    final WeatherFragment owner;
    PageSwitchClickListener(WeatherFragment fragment) { owner = fragment; }
    @Override
    public void onClick(View v) { Launcher.viewPager.setCurrentItem(1); }
}
