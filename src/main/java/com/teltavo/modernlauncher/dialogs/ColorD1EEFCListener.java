/*
 * Click handler for one preset color button, shared by two dialogs: each click sends the fixed hex
 * D1EEFC, without '#', to ThemeDialogViews for whichever dialog the constructor named.
 */
package com.teltavo.modernlauncher.dialogs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

class ColorD1EEFCListener implements View.OnClickListener {
    final String dialogType;
    final SharedPreferences preferences;
    final Activity activity;

    ColorD1EEFCListener(String dialogType, SharedPreferences preferences, Activity activity) {
        this.dialogType = dialogType;
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An unmatched dialogType does nothing; a null one throws on this call.
        if (dialogType.equals("ColorsDialog")) {
            ThemeDialogViews.applyThemeColor(preferences, activity, "D1EEFC");
        } else if (dialogType.equals("StatusBarDialog")) {
            ThemeDialogViews.applyStatusBarColor(preferences, activity, "D1EEFC");
        }
    }
}
