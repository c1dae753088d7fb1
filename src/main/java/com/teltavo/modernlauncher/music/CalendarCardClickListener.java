/*
 * Opens a calendar app when the view is tapped. On Android M and later a stored permission flag is
 * checked first, and READ_CALENDAR is requested instead of launching while that flag is false;
 * older releases launch straight away.
 */
package com.teltavo.modernlauncher.music;

import android.content.ActivityNotFoundException;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.teltavo.modernlauncher.Launcher;
import com.teltavo.modernlauncher.LauncherState;
import com.teltavo.modernlauncher.ViewStyler;

class CalendarCardClickListener implements View.OnClickListener {
    final WeatherFragment owner;
    CalendarCardClickListener(WeatherFragment fragment) { owner = fragment; }
    @Override
    public void onClick(View v) {
        // A launch that finds no matching activity throws ActivityNotFoundException, which is
        // swallowed here, so the tap does nothing.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // A missing key reads as false, so nothing opens until the flag has been stored as
                // true.
                if (!Launcher.preferences.getBoolean(LauncherState.calendarPermGrantedKey, false)) {
                    // The answer reaches the launcher activity's permission callback under request
                    // code 23.
                    ActivityCompat.requestPermissions(Launcher.activity, new String[]{android.Manifest.permission.READ_CALENDAR}, 23);
                } else {
                    ViewStyler.startFirstAvailable(owner.context,
                            "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|com.android.calendar.homepage.AllInOneActivity##com.android.calendar|com.android.calendar.AllInOneActivity##com.boxer.calendar|com.android.calendar.AllInOneActivity##com.google.android.calendar|com.android.calendar.AllInOneActivity##com.android.calendar|com.bbk.calendar.Launcher##com.bbk.calendar");
                }
            } else {
                // Before M, permissions are granted at install, so no runtime request is needed.
                ViewStyler.startFirstAvailable(owner.context,
                        "com.android.calendar.AllInOneActivity##com.samsung.android.calendar|com.android.calendar.homepage.AllInOneActivity##com.android.calendar|com.android.calendar.AllInOneActivity##com.boxer.calendar|com.android.calendar.AllInOneActivity##com.google.android.calendar|com.android.calendar.AllInOneActivity##com.android.calendar|com.bbk.calendar.Launcher##com.bbk.calendar");
            }
        } catch (ActivityNotFoundException ignored) {}
    }
}
