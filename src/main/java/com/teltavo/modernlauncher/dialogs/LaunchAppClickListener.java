package com.teltavo.modernlauncher.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.teltavo.modernlauncher.LauncherState;
import com.teltavo.modernlauncher.ViewStyler;

/**
 * text holds the package to launch; createAppOptionsLayout passes it already resolved. The info
 * panel is hidden after launch only if it exists.
 */
class LaunchAppClickListener implements View.OnClickListener {
    final Context context;
    final String text;

    LaunchAppClickListener(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        ViewStyler.startFirstAvailable(context, text);
        RelativeLayout appInfoPanel = LauncherState.appInfoPanel;
        if (appInfoPanel != null) {
            appInfoPanel.setVisibility(View.GONE);
        }
    }
}
