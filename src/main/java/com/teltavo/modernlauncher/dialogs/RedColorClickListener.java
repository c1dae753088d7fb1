/*
 * Click handler that saves the hex string "FF3B30" through ThemeDialogViews, as the theme color or
 * the status bar color chosen by dialogType, which also recreates the activity.
 */
package com.teltavo.modernlauncher.dialogs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

class RedColorClickListener implements View.OnClickListener {
    final String dialogType;
    final SharedPreferences preferences;
    final Activity activity;

    RedColorClickListener(String dialogType, SharedPreferences preferences, Activity activity) {
        this.dialogType = dialogType;
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // dialogType must be non-null. Any value other than these two names does nothing.
        if (dialogType.equals("ColorsDialog")) {

            ThemeDialogViews.applyThemeColor(preferences, activity, "FF3B30");


        } else if (dialogType.equals("StatusBarDialog")) {

            ThemeDialogViews.applyStatusBarColor(preferences, activity, "FF3B30");
        }
    }
}
