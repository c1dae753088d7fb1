/*
 * Self-rescheduling tick that refreshes the home page's battery ring, percent and charging text,
 * then the clock labels, and stores today's date in preferences. Each run posts itself again on
 * the launcher's battery handler after 5 s. It must be posted once to start, and every extra post
 * starts another loop. Each view is read from a static field and skipped when null.
 */
package com.teltavo.modernlauncher;

import com.teltavo.modernlauncher.music.HomeFragment;
import com.teltavo.modernlauncher.music.WeatherFragment;

class BatteryTimeUpdater implements Runnable {
    final Launcher launcher;

    BatteryTimeUpdater(Launcher launcher) {
        this.launcher = launcher;
    }

    public void run() {
        // The ring is swapped only when a child already sits at index 21, and the new one goes
        // back at 21 so the next tick finds it. With width 1080 and height 1920, integer division
        // places it at x 154-135=19 and y 640+76-135=581.
        if (HomeFragment.rootLayout != null && HomeFragment.rootLayout.getChildAt(21) != null) {
            HomeFragment.rootLayout.removeViewAt(21);
            HomeFragment.rootLayout.addView(HomeFragment.createAngleArc(Launcher.appContext, Launcher.displayWidth, Launcher.screenHeight,
                            Launcher.displayWidth / 7 - Launcher.displayWidth / 4 / 2,
                            Launcher.screenHeight / 3 + Launcher.screenHeight / 25 - Launcher.displayWidth / 4 / 2, Launcher.accentColor, ViewStyler.batteryLevel(
                            Launcher.appContext) * 3.6f),
                    21);
        }
        if (HomeFragment.batteryPercentText != null && HomeFragment.rootLayout != null)
            HomeFragment.batteryPercentText.setText((int) ViewStyler.batteryLevel(Launcher.appContext) + "%");
        if (HomeFragment.batteryStatusText != null && HomeFragment.rootLayout != null) {
            if (ViewStyler.isCharging(Launcher.appContext)) {
                HomeFragment.batteryStatusText.setText(Launcher.appContext.getResources().getString(R.string.charging));
            } else {
                HomeFragment.batteryStatusText.setText(Launcher.appContext.getResources().getString(R.string.disCharging));
            }
        }
        String cDate = ViewStyler.currentDate();
        // Labels refresh on every tick, so the time follows the clock, and today's date is stored.
        {
            if (WeatherFragment.timeText != null)
                WeatherFragment.timeText.setText(ViewStyler.currentTime());
            if (WeatherFragment.dateText != null)
                WeatherFragment.dateText.setText(ViewStyler.currentDate());
            if (WeatherFragment.lunarText != null)
                WeatherFragment.lunarText.setText(ViewStyler.currentLunar());
            if (WeatherFragment.weekText != null)
                WeatherFragment.weekText.setText(ViewStyler.currentWeekday());
            Launcher.preferences.edit().putString(LauncherState.savedDateKey, cDate).apply();
        }
        launcher.batteryHandler.postDelayed(this, 5000);
    }
}
