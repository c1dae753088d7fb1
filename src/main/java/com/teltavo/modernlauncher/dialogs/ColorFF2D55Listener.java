/*
 * Click handler for one preset color button, shared by two dialogs; each click sends the fixed hex
 * FF2D55, with no '#', to ThemeDialogViews for the dialog the constructor named.
 */
package com.teltavo.modernlauncher.dialogs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

class ColorFF2D55Listener implements View.OnClickListener {
    final String dialogType;
    final SharedPreferences preferences;
    final Activity activity;

    ColorFF2D55Listener(String dialogType, SharedPreferences preferences, Activity activity) {
        this.dialogType = dialogType;
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Anything but these two exact names is ignored; a null dialogType throws here.
        if (dialogType.equals("ColorsDialog")) {
            ThemeDialogViews.applyThemeColor(preferences, activity, "FF2D55");
        } else if (dialogType.equals("StatusBarDialog")) {
            ThemeDialogViews.applyStatusBarColor(preferences, activity, "FF2D55");
        }
    }
}
