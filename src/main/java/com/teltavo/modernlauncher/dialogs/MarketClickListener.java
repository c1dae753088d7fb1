package com.teltavo.modernlauncher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.teltavo.modernlauncher.LauncherState;

class MarketClickListener implements View.OnClickListener {
    final Context context;
    final String packageName;

    MarketClickListener(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View v) {
        // Any exception from starting the activity, for example when nothing handles market:
        // links, is caught, so the panel is still hidden afterwards.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception e) {
        }
        if (LauncherState.appInfoPanel != null) {
            // Unlike the other listeners, this one checks visibility first, so a panel that is
            // already gone or invisible is left as it is.
            if (LauncherState.appInfoPanel.getVisibility() == View.VISIBLE) {
                LauncherState.appInfoPanel.setVisibility(View.GONE);
            }
        }
    }
}
