/*
 * Sends the standard show-alarms intent to whichever app handles it. If no app does, the
 * ActivityNotFoundException is caught and the tap has no effect.
 */
package com.teltavo.modernlauncher.music;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.AlarmClock;
import android.view.View;

/**
 * Opens the clock app for the time text.
 */
class TileThreeClickListener implements View.OnClickListener {
    final HomeFragment owner;
    TileThreeClickListener(HomeFragment fragment) { owner = fragment; }
    @Override
    public void onClick(View v) {
        try {
            owner.context.startActivity(new Intent(AlarmClock.ACTION_SHOW_ALARMS));
        } catch (ActivityNotFoundException ignored) {}
    }
}
