/*
 * Click handler that calls ViewStyler.resetPreferences with 0, 1 and the held preferences, then
 * hides the info panel when it is set.
 */
package com.teltavo.modernlauncher.dialogs;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import com.teltavo.modernlauncher.LauncherState;
import com.teltavo.modernlauncher.ViewStyler;

class PreferenceResetClickListener implements View.OnClickListener {
    /**
     * Held from construction; DefaultLauncherDialog passes the preferences it was built with.
     */
    final SharedPreferences preferences;

    PreferenceResetClickListener(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void onClick(View view) {
        ViewStyler.resetPreferences(0,1,preferences);
        RelativeLayout layout = LauncherState.appInfoPanel;
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
    }
}
