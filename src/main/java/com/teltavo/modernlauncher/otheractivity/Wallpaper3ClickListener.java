/*
 * One of nine near-identical handlers that differ only in the number stored under
 * LauncherState.selectedWallpaperKey, here 3. The activity's prefs field must be set before a tap.
 * The launcher sees the choice through the shared static flag and the stored number.
 */
package com.teltavo.modernlauncher.otheractivity;

import android.view.View;
import android.widget.RelativeLayout;

import com.teltavo.modernlauncher.LauncherState;

/**
 * Chooses wallpaper 3. It saves the number, flags the change, hides the app info panel if one
 * exists, then closes the picker.
 */
class Wallpaper3ClickListener implements View.OnClickListener{
    final BackGroundWallpaper wallpaperActivity;

    Wallpaper3ClickListener(BackGroundWallpaper backgroundwallpaper) {
        wallpaperActivity = backgroundwallpaper;
    }

    @Override
    public void onClick(View view) {
        // apply() writes in the background; the flag below is set without waiting for it.
        wallpaperActivity.prefs.edit().putInt(LauncherState.selectedWallpaperKey, 3).apply();
        LauncherState.wallpaperChanged = true;
        // Read once into a local, so the null check and the call use the same reference.
        RelativeLayout appInfoPanel = LauncherState.appInfoPanel;
        if (appInfoPanel != null) {
            appInfoPanel.setVisibility(View.GONE);
        }
        // finish() runs last, only after the number is in the in-memory preferences and the flag
        // is set.
        wallpaperActivity.finish();
    }
}
