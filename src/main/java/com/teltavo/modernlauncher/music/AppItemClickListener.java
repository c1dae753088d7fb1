/*
 * Listener that LayoutSwitcher creates for each item and registers as both its click and
 * long-click handler. It keeps the AppInfo so both actions use the same key.
 */
package com.teltavo.modernlauncher.music;

import android.view.View;
import android.widget.RelativeLayout;

import com.teltavo.modernlauncher.Launcher;
import com.teltavo.modernlauncher.LauncherState;
import com.teltavo.modernlauncher.ViewStyler;
import com.teltavo.modernlauncher.dialogs.AppActionDialog;
import com.teltavo.modernlauncher.model.AppInfo;

/**
 * An app of the app list: a tap launches it, a long press shows its uninstall / hide / info
 * dialog in the app info panel.
 */
class AppItemClickListener implements View.OnClickListener, View.OnLongClickListener {
    final AppInfo app;

    AppItemClickListener(AppInfo app) {
        this.app = app;
    }

    @Override
    public void onClick(View view) {
        // Launches by the combined key, the same value the hidden-app table stores.
        ViewStyler.startFirstAvailable(Launcher.appContext, app.getKey());
    }

    @Override
    public boolean onLongClick(View view) {
        // The panel's first child is reused as the dialog host. Clearing it first leaves only this
        // app's dialog showing.
        RelativeLayout layout = (RelativeLayout) LauncherState.appInfoPanel.getChildAt(0);
        layout.removeAllViews();
        layout.addView(AppActionDialog.createAppDialog(Launcher.appContext, Launcher.displayWidth, app.getLabel(), app.getKey()));
        LauncherState.appInfoPanel.setVisibility(View.VISIBLE);
        // Returning true consumes the long press, so the ordinary click does not also launch the
        // app.
        return true;
    }
}
