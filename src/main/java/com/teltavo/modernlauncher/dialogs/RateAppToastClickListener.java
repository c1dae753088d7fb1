/*
 * Works like the plain rate listener, but first shows a short toast with the click_star string,
 * then opens the store through RateDialog.openMarket and hides the app info panel if one exists.
 */
package com.teltavo.modernlauncher.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.teltavo.modernlauncher.LauncherState;
import com.teltavo.modernlauncher.R;

class RateAppToastClickListener implements View.OnClickListener {
    final Context context;

    RateAppToastClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(context, context.getResources().getString(R.string.click_star), Toast.LENGTH_SHORT).show();
        RateDialog.openMarket(context);
        if (LauncherState.appInfoPanel != null) {
            LauncherState.appInfoPanel.setVisibility(View.GONE);
        }
    }
}
