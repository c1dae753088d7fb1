/*
 * Subclass that only names the charging text's own listener type.
 */
package com.teltavo.modernlauncher.music;

/**
 * The charging text plays the same battery animation as the percent.
 */
class ChargingClickListener extends BatteryPercentClickListener {
    ChargingClickListener(HomeFragment fragment) {
        super(fragment);
    }
}
