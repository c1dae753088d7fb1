/*
 * Adds nothing, so a label tap runs SettingsClickListener.onClick unchanged.
 */
package com.teltavo.modernlauncher.music;

/**
 * The Settings label shows the settings panel, as the gear does.
 */
class SettingsLabelClickListener extends SettingsClickListener {
    SettingsLabelClickListener(HomeFragment fragment) {
        super(fragment);
    }
}
