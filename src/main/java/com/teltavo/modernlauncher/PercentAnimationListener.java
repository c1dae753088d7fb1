package com.teltavo.modernlauncher;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.teltavo.modernlauncher.music.BatteryPanel;

/**
 * On each animation frame it shows the animated value as a percent and redraws the battery ring at
 * that value.
 */
class PercentAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final TextView textView;

    PercentAnimationListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        String value = (animator.getAnimatedValue().toString() + "%");
        textView.setText(value);
        // create new battery ring and add to layout
        float angle = Float.parseFloat(animator.getAnimatedValue().toString()) * 3.6f;
        if (BatteryPanel.ringLayout != null && BatteryPanel.ringLayout.getChildAt(21) != null) {
            BatteryPanel.ringLayout.removeViewAt(21);
            BatteryPanel.ringLayout.addView(BatteryPanel.createRingView(Launcher.appContext, Launcher.screenWidth, Launcher.screenHeight,
                    Launcher.screenWidth / 7 - Launcher.screenWidth / 4 / 2,
                    Launcher.screenHeight / 3 + Launcher.screenHeight / 25 - Launcher.screenWidth / 4 / 2, Launcher.ringLabel, angle));
        }
    }
}
