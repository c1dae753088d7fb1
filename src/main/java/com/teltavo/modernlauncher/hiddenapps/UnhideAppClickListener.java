/*
 * Click handler that LockedAppsAdapter creates for each row, holding that row's key. It works
 * directly on the adapter's context and keys fields and on HiddenAppsActivity's static listView
 * and emptyText.
 */
package com.teltavo.modernlauncher.hiddenapps;

import android.view.View;

import com.teltavo.modernlauncher.Launcher;
import com.teltavo.modernlauncher.c.LauncherDatabase;
import com.teltavo.modernlauncher.hiddenapps.activities.HiddenAppsActivity;
import com.teltavo.modernlauncher.music.LayoutSwitcher;

/**
 * Unhides one app: removes its key from the database and the list, and rebuilds the launcher's app
 * list. When the last one goes, the "no hidden apps" text takes the list's place.
 */
class UnhideAppClickListener implements View.OnClickListener {
    final LockedAppsAdapter owner;
    final String key;

    UnhideAppClickListener(LockedAppsAdapter owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        // The database is opened for this one removal and closed straight after; refreshLayout at
        // the end opens its own connection.
        LauncherDatabase database = new LauncherDatabase(owner.context);
        database.open();
        database.removeHiddenApp(key);
        database.close();

        owner.keys.remove(key);
        owner.notifyDataSetChanged();
        // The check runs after the removal, so tapping the last remaining row swaps the list for
        // the empty text.
        if (owner.keys.isEmpty()) {
            HiddenAppsActivity.listView.setVisibility(View.GONE);
            HiddenAppsActivity.emptyText.setVisibility(View.VISIBLE);
        }

        // Runs last, when the table no longer holds the key, so the rebuilt launcher list shows
        // the app again. It does nothing if the app page was never built.
        LayoutSwitcher.refreshLayout(Launcher.appContext);
    }
}
