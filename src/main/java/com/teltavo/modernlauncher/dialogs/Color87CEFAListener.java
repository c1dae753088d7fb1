/*
 * Click handler for one preset color button; the stored dialogType picks whether the fixed hex
 * 87CEFA, passed without '#', goes to the theme color or the status-bar color in ThemeDialogViews.
 */
package com.teltavo.modernlauncher.dialogs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

class Color87CEFAListener implements View.OnClickListener {
    final String dialogType; // "ColorsDialog" or "StatusBarDialog"
    final SharedPreferences preferences;
    final Activity activity;

    Color87CEFAListener(String dialogType, SharedPreferences preferences, Activity activity) {
        this.dialogType = dialogType;
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any other string leaves both colors untouched, and a null dialogType throws on this
        // equals call.
        if (dialogType.equals("ColorsDialog")) {
            ThemeDialogViews.applyThemeColor(preferences, activity, "87CEFA");
        } else if (dialogType.equals("StatusBarDialog")) {
            ThemeDialogViews.applyStatusBarColor(preferences, activity, "87CEFA");
        }
    }
}
