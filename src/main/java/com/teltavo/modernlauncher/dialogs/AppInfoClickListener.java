/*
 * Click handler for the app info button: opens the system details screen for parseName[1] and then
 * hides the shared app info panel.
 */
package com.teltavo.modernlauncher.dialogs;

import android.content.Context;
import android.view.View;

import com.teltavo.modernlauncher.LauncherState;

class AppInfoClickListener implements View.OnClickListener {
    final String[] parseName;
    final Context context;

    AppInfoClickListener(String[] parseName, Context context) {
        this.parseName = parseName;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // With the length check, a pkgInfo without "##" opens nothing, but the panel is still
        // hidden.
        if (parseName.length > 1) AppActionDialog.openAppDetails(parseName[1], context);
        if (LauncherState.appInfoPanel != null) {
            LauncherState.appInfoPanel.setVisibility(View.GONE);
        }
    }
}
