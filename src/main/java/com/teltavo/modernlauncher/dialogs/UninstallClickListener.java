/*
 * Click handler for the uninstall button: asks the system to uninstall parseName[1] through
 * ACTION_UNINSTALL_PACKAGE, records in Launcher.preferences that the package set changed, and
 * hides the app info panel.
 */
package com.teltavo.modernlauncher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.teltavo.modernlauncher.LauncherState;
import com.teltavo.modernlauncher.Launcher;

class UninstallClickListener implements View.OnClickListener {
    final String[] parseName;
    final Context context;

    UninstallClickListener(String[] parseName, Context context) {
        this.parseName = parseName;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // parseName comes from splitting pkgInfo on "##", so index 1 is the part after the first
        // separator.
        Uri packageUri = Uri.parse("package:" + parseName[1]);
        Intent uninstallIntent = null;
        if (Build.VERSION.SDK_INT >= 14) {
            uninstallIntent = new Intent(
                    Intent.ACTION_UNINSTALL_PACKAGE, packageUri);
        }
        context.startActivity(uninstallIntent);
        // startActivity returns before the user answers the uninstall prompt, so
        // IS_PACKAGE_ADDED_REMOVED is set whether or not the app is actually removed; apply()
        // writes it asynchronously.
        Launcher.preferences.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", true).apply();
        if (LauncherState.appInfoPanel != null) {
            LauncherState.appInfoPanel.setVisibility(View.GONE);
        }

    }
}
