package com.teltavo.modernlauncher.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.teltavo.modernlauncher.LauncherState;

/**
 * text holds the package whose system app-info screen opens; createAppOptionsLayout passes it
 * already resolved. The info panel is hidden after that only if it exists.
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
        AppActionDialog.openAppDetails(text, context);
        RelativeLayout appInfoPanel = LauncherState.appInfoPanel;
        if (appInfoPanel != null) {
            appInfoPanel.setVisibility(View.GONE);
        }
    }
}
