/*
 * Click handler that passes the held SharedPreferences to ViewStyler.updatePreferences with the
 * arguments 0 and 1, then hides LauncherState.appInfoPanel when it is set.
 */
package com.teltavo.modernlauncher.dialogs;

import android.content.SharedPreferences;
import android.view.View;

import com.teltavo.modernlauncher.LauncherState;
import com.teltavo.modernlauncher.ViewStyler;

class PreferencesClickListener implements View.OnClickListener {
    final SharedPreferences preferences;

    PreferencesClickListener(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void onClick(View v) {
        ViewStyler.updatePreferences(0, 1, preferences);
        if (LauncherState.appInfoPanel != null) {
            LauncherState.appInfoPanel.setVisibility(View.GONE);
        }
    }
}
