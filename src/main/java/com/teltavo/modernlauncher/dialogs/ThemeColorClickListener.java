package com.teltavo.modernlauncher.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import com.teltavo.modernlauncher.Launcher;
import com.teltavo.modernlauncher.LauncherState;

/**
 * The settings panel's theme colour row: shows the swatch picker in the app info panel, over the
 * settings panel. A swatch stores THEME_COLOR and recreates the Launcher.
 */
class ThemeColorClickListener implements View.OnClickListener {
    final Context context;
    final SharedPreferences preferences;
    final String themeColor;

    ThemeColorClickListener(Context context, SharedPreferences preferences, String themeColor) {
        this.context = context;
        this.preferences = preferences;
        this.themeColor = themeColor;
    }

    @Override
    public void onClick(View v) {
        RelativeLayout layout = (RelativeLayout) LauncherState.appInfoPanel.getChildAt(0);
        layout.removeAllViews();
        layout.addView(ThemeDialogViews.createColorPicker(context, preferences, Launcher.activity, Launcher.displayWidth, themeColor, "ColorsDialog"));
        LauncherState.appInfoPanel.setVisibility(View.VISIBLE);
    }
}
