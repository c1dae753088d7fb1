/*
 * Hides the shared app info panel on click; GONE also frees the space the panel held in the
 * layout.
 */
package com.teltavo.modernlauncher;

import android.view.View;

class AppInfoPanelCloseListener implements View.OnClickListener {
    final Launcher launcher;

    AppInfoPanelCloseListener(Launcher launcher) {
        this.launcher = launcher;
    }

    public void onClick(View v) {
        LauncherState.appInfoPanel.setVisibility(View.GONE);
    }
}
