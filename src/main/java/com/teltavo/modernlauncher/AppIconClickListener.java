/*
 * Handles taps and long presses on app icons that carry their app name and package name as view
 * tags. A tap launches the package. A long press fills the shared app info panel with an options
 * layout for that app and shows it.
 */
package com.teltavo.modernlauncher;

import android.view.View;
import android.widget.RelativeLayout;

import com.teltavo.modernlauncher.dialogs.AppOptionsDialog;

public class AppIconClickListener implements View.OnLongClickListener, View.OnClickListener {
    public AppIconClickListener() {

    }

    public void onClick(View view) {
        if (view != null) {
            String pkgName = String.valueOf(view.getTag(R.string.APP_PACKAGE_NAME));
            ViewStyler.startFirstAvailable(Launcher.appContext, pkgName);
            LauncherState.clickedView = view;
        }
    }

    public boolean onLongClick(View view) {
        LauncherState.clickedView = view;
        // Both tags must be present; otherwise the long press is still consumed, but no panel
        // appears.
        if (view.getTag(R.string.APP_NAME) != null && view.getTag(R.string.APP_PACKAGE_NAME) != null) {
            String appName = String.valueOf(view.getTag(R.string.APP_NAME));
            String pkgName = String.valueOf(view.getTag(R.string.APP_PACKAGE_NAME));
            RelativeLayout layout = (RelativeLayout) LauncherState.appInfoPanel.getChildAt(0);
            layout.removeAllViews();
            layout.addView(AppOptionsDialog.createAppOptionsLayout(Launcher.appContext, Launcher.displayWidth, Launcher.accentColor, appName, pkgName));
            LauncherState.appInfoPanel.setVisibility(View.VISIBLE);
        }
        return true;
    }
}
