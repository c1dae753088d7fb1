/*
 * Turns a left swipe into a jump to pager page 1, skipped when already there or before the pager
 * exists; right swipes do nothing.
 */
package com.teltavo.modernlauncher;

import com.teltavo.modernlauncher.gesture.PageGestureListener;

class PagerSwitchListener implements PageGestureListener {
    final Launcher launcher;

    PagerSwitchListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onSwipeLeft() {
        if (Launcher.viewPager != null && Launcher.viewPager.getCurrentItem() != 1)
            Launcher.viewPager.setCurrentItem(1);
    }

    @Override
    public void onSwipeRight() {

    }
}
