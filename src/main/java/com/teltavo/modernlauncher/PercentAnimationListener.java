/*
 * Drives the battery percent text and ring from a value animator. Each frame writes the animated
 * value plus "%" and redraws the ring at the same place BatteryTimeUpdater uses.
 */
package com.teltavo.modernlauncher;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.teltavo.modernlauncher.music.HomeFragment;

public class PercentAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final TextView textView;

    public PercentAnimationListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        String value = (animator.getAnimatedValue().toString() + "%");
        textView.setText(value);
        // create new battery ring and put it back at index 21, as BatteryTimeUpdater does
        float angle = Float.parseFloat(animator.getAnimatedValue().toString()) * 3.6f;
        if (HomeFragment.rootLayout != null && HomeFragment.rootLayout.getChildAt(21) != null) {
            HomeFragment.rootLayout.removeViewAt(21);
            HomeFragment.rootLayout.addView(HomeFragment.createAngleArc(Launcher.appContext, Launcher.displayWidth, Launcher.screenHeight,
                    Launcher.displayWidth / 7 - Launcher.displayWidth / 4 / 2,
                    Launcher.screenHeight / 3 + Launcher.screenHeight / 25 - Launcher.displayWidth / 4 / 2, Launcher.accentColor, angle), 21);
        }
    }
}
