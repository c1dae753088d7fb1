package com.teltavo.modernlauncher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.teltavo.modernlauncher.R;

/**
 * The settings panel's share row: shares the app's name and its store link, the one that
 * RateDialog.openMarket opens, through the system chooser.
 */
class ShareClickListener implements View.OnClickListener {
    final Context context;

    ShareClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.app_name) + " market://details?id=com.teltavo.modernlauncher");
        context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.share)));
    }
}
