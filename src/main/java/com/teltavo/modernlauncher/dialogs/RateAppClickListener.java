/*
 * Click handler that opens the store through RateDialog.openMarket and then hides the app info
 * panel if one exists.
 */
package com.teltavo.modernlauncher.dialogs;

import android.content.Context;
import android.view.View;

import com.teltavo.modernlauncher.LauncherState;

class RateAppClickListener implements View.OnClickListener {
    final Context context;

    RateAppClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        RateDialog.openMarket(context);
        if (LauncherState.appInfoPanel != null) {
            LauncherState.appInfoPanel.setVisibility(View.GONE);
        }
    }
}
