/*
 * Flags the app list as out of date on every package install or removal broadcast; Launcher
 * registers the receiver in onCreate and removes it in onDestroy.
 */
package com.teltavo.modernlauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Marks an app installed or removed in IS_PACKAGE_ADDED_REMOVED, as UninstallClickListener does,
 * so that the Launcher rebuilds the app list on resume.
 */
class PackageChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Launcher.preferences.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", true).apply();
    }
}
