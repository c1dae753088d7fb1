/*
 * Receives the picker result and applies it through the same ThemeDialogViews methods as the
 * preset buttons, reading dialogType, preferences and activity from the owning
 * ColorPickerClickListener.
 */
package com.teltavo.modernlauncher.dialogs;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickerCallback implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final ColorPickerClickListener owner;

    ColorPickerCallback(ColorPickerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        // Remove alpha channel (keep RGB only)
        int rgbColor = color & 0xFFFFFF;
        // Format as #RRGGBB
        String hexColor = String.format("#%06X", rgbColor);
        // Example: 0xFF0000AB masks to 0xAB, formats as #0000AB, and substring(1) passes 0000AB,
        // the six-digit form the presets use.
        if (owner.dialogType.equals("ColorsDialog")) {
            ThemeDialogViews.applyThemeColor(owner.preferences, owner.activity, hexColor.substring(1));
        } else if (owner.dialogType.equals("StatusBarDialog")) {
            ThemeDialogViews.applyStatusBarColor(owner.preferences, owner.activity, hexColor.substring(1));
        }
    }

    /**
     * Cancelling changes no color.
     */
    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }
}
