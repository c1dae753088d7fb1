/*
 * Click handler for one preset color button used by both dialogs; each click passes the fixed hex
 * FF5E3A, without a leading '#', to the matching ThemeDialogViews method.
 */
package com.teltavo.modernlauncher.dialogs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

class ColorFF5E3AListener implements View.OnClickListener {
    final String dialogType;
    final SharedPreferences preferences;
    final Activity activity;

    ColorFF5E3AListener(String dialogType, SharedPreferences preferences, Activity activity) {
        this.dialogType = dialogType;
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An unmatched dialogType changes nothing; a null one throws on this equals call.
        if (dialogType.equals("ColorsDialog")) {
            ThemeDialogViews.applyThemeColor(preferences, activity, "FF5E3A");
        } else if (dialogType.equals("StatusBarDialog")) {
            ThemeDialogViews.applyStatusBarColor(preferences, activity, "FF5E3A");
        }
    }
}
