/*
 * Click handler for one preset color button used by both the theme and status-bar dialogs; each
 * click sends the fixed hex 5856D6, with no '#', to the matching ThemeDialogViews method.
 */
package com.teltavo.modernlauncher.dialogs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

class Color5856D6Listener implements View.OnClickListener {
    final String dialogType;
    final SharedPreferences preferences;
    final Activity activity;

    Color5856D6Listener(String dialogType, SharedPreferences preferences, Activity activity) {
        this.dialogType = dialogType;
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Unknown dialogType values fall through both branches and nothing changes; a null one
        // throws here.
        if (dialogType.equals("ColorsDialog")) {
            ThemeDialogViews.applyThemeColor(preferences, activity, "5856D6");
        } else if (dialogType.equals("StatusBarDialog")) {
            ThemeDialogViews.applyStatusBarColor(preferences, activity, "5856D6");
        }
    }
}
