package com.teltavo.modernlauncher.dialogs;

import android.content.Context;
import android.view.View;

import com.teltavo.modernlauncher.Launcher;
import com.teltavo.modernlauncher.LauncherState;

/**
 * The settings panel's animation row: flips ANIMATION_STATUS (unset reads as running), then
 * recreates the Launcher so that the pages and the row are built again from it.
 */
class AnimationToggleListener implements View.OnClickListener {
    final Context context;

    AnimationToggleListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        boolean running = Launcher.preferences.getBoolean(LauncherState.animationStatusKey, true);
        Launcher.preferences.edit().putBoolean(LauncherState.animationStatusKey, !running).apply();
        Launcher.activity.recreate();
    }
}
