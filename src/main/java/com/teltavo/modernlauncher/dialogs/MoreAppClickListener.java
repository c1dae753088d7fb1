package com.teltavo.modernlauncher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * The settings panel's more apps row: opens the store app. A device without one starts nothing.
 */
class MoreAppClickListener implements View.OnClickListener {
    final Context context;

    MoreAppClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        try {
            context.startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MARKET));
        } catch (Exception e) {
        }
    }
}
