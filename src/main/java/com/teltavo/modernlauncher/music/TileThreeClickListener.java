package com.teltavo.modernlauncher.music;

import android.view.View;

import com.teltavo.modernlauncher.ViewStyler;

/**
 * Opens the first installed clock app for the time text.
 */
class TileThreeClickListener implements View.OnClickListener {
    final HomeFragment owner;
    TileThreeClickListener(HomeFragment fragment) { owner = fragment; }
    @Override
    public void onClick(View v) {
        ViewStyler.startFirstAvailable(owner.context,
                "com.android.deskclock.DeskClock##com.google.android.deskclock|com.android.deskclock.DeskClock##com.android.deskclock|com.sec.android.app.clockpackage.ClockPackage##com.sec.android.app.clockpackage");
    }
}
