package com.teltavo.modernlauncher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.teltavo.modernlauncher.otheractivity.BackGroundWallpaper;

/**
 * The settings panel's background row: opens the wallpaper picker.
 */
class BackgroundClickListener implements View.OnClickListener {
    final Context context;

    BackgroundClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(context, BackGroundWallpaper.class));
    }
}
