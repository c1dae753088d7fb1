/*
 * Click handler for one preset color button, shared by two dialogs: the constructor fixes which
 * dialog it serves, and each click hands the hex string 0BD318, without a leading '#', to
 * ThemeDialogViews.
 */
package com.teltavo.modernlauncher.dialogs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

class Color0BD318Listener implements View.OnClickListener {
    final String dialogType;
    final SharedPreferences preferences;
    final Activity activity;

    Color0BD318Listener(String dialogType, SharedPreferences preferences, Activity activity) {
        this.dialogType = dialogType;
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A dialogType other than these two names does nothing; a null one throws here.
        if (dialogType.equals("ColorsDialog")) {
            ThemeDialogViews.applyThemeColor(preferences, activity, "0BD318");
        } else if (dialogType.equals("StatusBarDialog")) {
            ThemeDialogViews.applyStatusBarColor(preferences, activity, "0BD318");
        }
    }
}
