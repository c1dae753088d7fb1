package com.teltavo.modernlauncher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.teltavo.modernlauncher.hiddenapps.activities.HiddenAppsActivity;

/**
 * The settings panel's hidden apps row: opens the hidden apps screen.
 */
class HiddenAppsClickListener implements View.OnClickListener {
    final Context context;

    HiddenAppsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(context, HiddenAppsActivity.class));
    }
}
