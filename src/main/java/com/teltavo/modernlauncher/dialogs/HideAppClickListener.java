/*
 * Marks an app as hidden. It writes the given string to LauncherDatabase's hidden-app list, sets
 * LauncherState.isBusy and asks LayoutSwitcher to refresh the layout. It then shows a toast and
 * hides the app info panel.
 */
package com.teltavo.modernlauncher.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.teltavo.modernlauncher.LauncherState;
import com.teltavo.modernlauncher.R;
import com.teltavo.modernlauncher.c.LauncherDatabase;
import com.teltavo.modernlauncher.music.LayoutSwitcher;

class HideAppClickListener implements View.OnClickListener {
    final Context context;
    final String packageName;

    HideAppClickListener(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View v) {
        // A fresh helper is opened and closed around the single insert, so the write is finished
        // before the layout refresh runs.
        LauncherDatabase launcherDbHelper = new LauncherDatabase(context);
        launcherDbHelper.open();
        // packageName here holds the full "##"-joined pkgInfo passed by AppActionDialog, not just
        // the package part.
        launcherDbHelper.addHiddenApp(packageName);
        launcherDbHelper.close();

        LauncherState.isBusy = true;

        LayoutSwitcher.refreshLayout(context);
        Toast.makeText(context, context.getResources().getString(R.string.appHided), Toast.LENGTH_SHORT).show();
        if (LauncherState.appInfoPanel != null) {
            LauncherState.appInfoPanel.setVisibility(View.GONE);
        }
    }
}
