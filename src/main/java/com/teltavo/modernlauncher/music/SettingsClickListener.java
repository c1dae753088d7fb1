/*
 * Clears the first child of the shared overlay panel, fills it with a freshly built settings
 * panel, then shows the overlay. The panel is built from the launcher's static width, height,
 * preferences and accent color, so those statics must be set before any tap.
 */
package com.teltavo.modernlauncher.music;

import android.view.View;
import android.widget.RelativeLayout;

import com.teltavo.modernlauncher.Launcher;
import com.teltavo.modernlauncher.LauncherState;
import com.teltavo.modernlauncher.dialogs.SettingsPanelBuilder;

/**
 * Shows the settings panel in the overlay panel, replacing what the panel held before.
 */
class SettingsClickListener implements View.OnClickListener {
    final HomeFragment owner;
    SettingsClickListener(HomeFragment fragment) { owner = fragment; }
    @Override
    public void onClick(View v) {
        // Assumes the overlay's first child is a RelativeLayout; any other child type makes this
        // cast throw.
        RelativeLayout layout = (RelativeLayout) LauncherState.overlayPanel.getChildAt(0);
        // Clearing first means repeated taps never stack panels; only the newest one stays.
        layout.removeAllViews();
        layout.addView(SettingsPanelBuilder.buildSettingsPanel(owner.context, Launcher.displayWidth, Launcher.screenHeight, Launcher.preferences, Launcher.accentColor));
        LauncherState.overlayPanel.setVisibility(View.VISIBLE);
    }
}
