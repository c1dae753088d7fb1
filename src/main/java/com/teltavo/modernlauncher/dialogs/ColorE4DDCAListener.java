/*
 * Click handler for one preset color button used in the theme and status-bar dialogs; each click
 * passes the fixed hex E4DDCA, without '#', to the ThemeDialogViews method for its dialog.
 */
package com.teltavo.modernlauncher.dialogs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

class ColorE4DDCAListener implements View.OnClickListener {
    final String dialogType;
    final SharedPreferences preferences;
    final Activity activity;

    ColorE4DDCAListener(String dialogType, SharedPreferences preferences, Activity activity) {
        this.dialogType = dialogType;
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Names are matched exactly; other values are ignored and a null dialogType throws.
        if (dialogType.equals("ColorsDialog")) {
            ThemeDialogViews.applyThemeColor(preferences, activity, "E4DDCA");
        } else if (dialogType.equals("StatusBarDialog")) {
            ThemeDialogViews.applyStatusBarColor(preferences, activity, "E4DDCA");
        }
    }
}
