/*
 * Hides the shared overlay panel on click, using GONE so it no longer takes up layout space.
 */
package com.teltavo.modernlauncher;

import android.view.View;

class OverlayPanelCloseListener implements View.OnClickListener {
    final Launcher launcher;

    OverlayPanelCloseListener(Launcher launcher) {
        this.launcher = launcher;
    }

    public void onClick(View v) {
        LauncherState.overlayPanel.setVisibility(View.GONE);
    }
}
