/*
 * Click handler that switches the app list to list form: it stores "LIST_TYPE" under
 * LIST_SELECTED_TYPE, hides the info panel and asks LayoutSwitcher to rebuild.
 */
package com.teltavo.modernlauncher.dialogs;

import android.content.Context;
import android.view.View;

import com.teltavo.modernlauncher.Launcher;
import com.teltavo.modernlauncher.LauncherState;
import com.teltavo.modernlauncher.music.LayoutSwitcher;

class ListTypeClickListener implements View.OnClickListener {
    final Context context;

    ListTypeClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Launcher.preferences.edit().putString("LIST_SELECTED_TYPE", "LIST_TYPE").apply();
        // appInfoPanel must be set here, since it is used without a null check.
        LauncherState.appInfoPanel.setVisibility(View.GONE);
        LayoutSwitcher.refreshLayout(context);
    }
}
