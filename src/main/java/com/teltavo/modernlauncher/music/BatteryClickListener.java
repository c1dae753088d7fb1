/*
 * Subclass that only names the battery label's own listener type.
 */
package com.teltavo.modernlauncher.music;

/**
 * The Battery label plays the same battery animation as the percent.
 */
class BatteryClickListener extends BatteryPercentClickListener {
    BatteryClickListener(HomeFragment fragment) {
        super(fragment);
    }
}
