package com.teltavo.modernlauncher;

import com.teltavo.modernlauncher.music.BatteryPanel;
import com.teltavo.modernlauncher.music.WeatherFragment;

/**
 * Self-rescheduling tick. It redraws the battery ring, percent and charging text, and the
 * date/time labels, then reposts itself on batteryHandler.
 */
class BatteryTimeUpdater implements Runnable {
    final Launcher launcher;

    BatteryTimeUpdater(Launcher launcher) {
        this.launcher = launcher;
    }

    public void run() {
        // Child 21 holds the ring. The new ring is inserted back at index 21, so sibling order is
        // unchanged. Sweep is level * 3.6, e.g. 50% -> 180 degrees. Position uses integer
        // division, e.g. width 1080, height 1920: x = 154 - 135 = 19, y = 640 + 76 - 135 = 581.
        if (BatteryPanel.ringLayout != null && BatteryPanel.ringLayout.getChildAt(21) != null) {
            BatteryPanel.ringLayout.removeViewAt(21);
            BatteryPanel.ringLayout.addView(BatteryPanel.createRingView(Launcher.appContext, Launcher.screenWidth, Launcher.screenHeight,
                            Launcher.screenWidth / 7 - Launcher.screenWidth / 4 / 2,
                            Launcher.screenHeight / 3 + Launcher.screenHeight / 25 - Launcher.screenWidth / 4 / 2, Launcher.ringLabel, ViewStyler.batteryLevel(
                            Launcher.appContext) * 3.6f),
                    21);
        }
        if (BatteryPanel.percentText != null && BatteryPanel.ringLayout != null)
            BatteryPanel.percentText.setText((int) ViewStyler.batteryLevel(Launcher.appContext) + "%");
        if (BatteryPanel.chargingText != null && BatteryPanel.ringLayout != null) {
            if (ViewStyler.isCharging(Launcher.appContext)) {
                BatteryPanel.chargingText.setText(Launcher.appContext.getResources().getString(R.string.charging));
            } else {
                BatteryPanel.chargingText.setText(Launcher.appContext.getResources().getString(R.string.disCharging));
            }
        }
        String cDate = ViewStyler.currentDate();
        // Labels refresh and the date is stored only while the stored date equals today's date.
        if (cDate.equals(Launcher.prefs.getString(LauncherState.savedDateKey, "32"))) {
            if (BatteryPanel.dateText != null)
                BatteryPanel.dateText.setText(ViewStyler.currentDate());
            if (BatteryPanel.timeText != null)
                BatteryPanel.timeText.setText(ViewStyler.currentTime());
            if (WeatherFragment.timeText != null)
                WeatherFragment.timeText.setText(ViewStyler.currentDate());
            if (WeatherFragment.dateText != null)
                WeatherFragment.dateText.setText(ViewStyler.currentTime());
            if (WeatherFragment.lunarText != null)
                WeatherFragment.lunarText.setText(ViewStyler.currentLunar());
            if (WeatherFragment.weekText != null)
                WeatherFragment.weekText.setText(ViewStyler.currentWeekday());
            Launcher.prefs.edit().putString(LauncherState.savedDateKey, cDate).apply();
        }
        // Reposts every 5000 ms whatever views exist, so the loop runs until its callbacks are
        // removed from batteryHandler.
        launcher.batteryHandler.postDelayed(this, 5000);
    }
}
