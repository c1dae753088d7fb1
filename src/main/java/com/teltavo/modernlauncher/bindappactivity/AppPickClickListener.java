package com.teltavo.modernlauncher.bindappactivity;

import android.view.View;

import com.teltavo.modernlauncher.Launcher;
import com.teltavo.modernlauncher.LauncherState;
import com.teltavo.modernlauncher.c.LauncherDatabase;
import com.teltavo.modernlauncher.model.AppInfo;

/**
 * Binds the picked app to the tile whose number is the pressed view's tag, then rebuilds the
 * launcher, whose onCreate reloads the tiles, and closes the list.
 */
class AppPickClickListener implements View.OnClickListener {
    final BindAppActivity owner;
    final AppInfo app;

    AppPickClickListener(BindAppActivity activity, AppInfo app) {
        owner = activity;
        this.app = app;
    }

    @Override
    public void onClick(View view) {
        // From the not-found dialog of a calendar tap no tile was pressed: nothing to bind.
        if (LauncherState.clickedView != null) {
            LauncherDatabase database = new LauncherDatabase(owner).open();
            database.updateTile((Integer) LauncherState.clickedView.getTag(), app.getLabel(), app.getKey());
            database.close();
        }
        Launcher.activity.recreate();
        owner.finish();
    }
}
