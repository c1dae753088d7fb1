/*
 * Opens a new AmbilWarna color picker on every click; its fields exist so that
 * ColorPickerCallback, given this listener as owner, knows which dialog's color to set and which
 * preferences and activity to pass on.
 */
package com.teltavo.modernlauncher.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickerClickListener implements View.OnClickListener {
    /**
     * Used only to build the picker; activity is what ThemeDialogViews receives.
     */
    final Context context;
    final String dialogType;
    final SharedPreferences preferences;
    final Activity activity;

    ColorPickerClickListener(Context context, String dialogType, SharedPreferences preferences, Activity activity) {
        this.context = context;
        this.dialogType = dialogType;
        this.preferences = preferences;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Picker starts at opaque green
        AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(context, 0xFF00FF00, new ColorPickerCallback(this));
        colorPicker.show();
    }
}
