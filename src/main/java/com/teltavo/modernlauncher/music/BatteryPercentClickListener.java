/*
 * Base of the battery, charging and percent listeners. Every tap builds and starts a new animator
 * on HomeFragment's static batteryPercentText.
 */
package com.teltavo.modernlauncher.music;

import android.animation.ValueAnimator;
import android.view.View;

import com.teltavo.modernlauncher.PercentAnimationListener;
import com.teltavo.modernlauncher.ViewStyler;

/**
 * Plays the battery animation: the percent counts up from 0 to the battery level, and the arc
 * grows with it.
 */
class BatteryPercentClickListener implements View.OnClickListener {
    final HomeFragment owner;
    BatteryPercentClickListener(HomeFragment fragment) { owner = fragment; }
    @Override
    public void onClick(View v) {
        // The battery level is cast to int, which drops any fraction: a level of 57.9 animates
        // from 0 to 57.
        ValueAnimator animator = ValueAnimator.ofInt(0, (int) ViewStyler.batteryLevel(owner.context));
        animator.setDuration(1500);
        // Each tap creates a new animator. A second tap within the 1.5 seconds runs another
        // animation on the same text alongside the first.
        animator.addUpdateListener(new PercentAnimationListener(HomeFragment.batteryPercentText));
        animator.start();
    }
}
