/*
 * Map shortcut of the home page. It reads the city from HomeFragment's static cityText at the time
 * of the tap.
 */
package com.teltavo.modernlauncher.music;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens a map app on the city the home page shows.
 */
class MapClickListener implements View.OnClickListener {
    final HomeFragment owner;
    MapClickListener(HomeFragment fragment) { owner = fragment; }
    @Override
    public void onClick(View v) {
        try {
            // The city is URL-encoded into a geo query at 0,0, so the map app searches by name;
            // "New York" becomes q=New%20York. With no app to handle it, the exception is
            // swallowed and the tap does nothing.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(HomeFragment.cityText.getText().toString())));
            owner.context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {}
    }
}
