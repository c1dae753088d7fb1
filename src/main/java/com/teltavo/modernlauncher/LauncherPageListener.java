/*
 * Reacts to launcher pager movement. While a page scrolls, it resizes the battery percent text for
 * the current level; once any page other than index 1 is selected, it hides the spinning ring
 * view.
 */
package com.teltavo.modernlauncher;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.teltavo.modernlauncher.music.HomeFragment;
import com.teltavo.modernlauncher.music.LayoutSwitcher;

class LauncherPageListener implements ViewPager.OnPageChangeListener {
    final Launcher launcher;

    LauncherPageListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        if (HomeFragment.batteryPercentText != null) {
            // Runs on every scroll frame, so the level is read repeatedly, and the cast drops its
            // fraction.
            Launcher.updateBatteryTextSize(HomeFragment.batteryPercentText, (int) ViewStyler.batteryLevel(Launcher.appContext));
        }
    }

    @Override
    public void onPageSelected(int i) {
        if (!(i == 1) && LayoutSwitcher.ringSpinAnim != null) {
            LayoutSwitcher.ringSpinAnim.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
