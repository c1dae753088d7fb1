/*
 * Click handler that starts the home intent through DefaultLauncherDialog.launchAppChooser2, then
 * hides the info panel.
 */
package com.teltavo.modernlauncher.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.teltavo.modernlauncher.LauncherState;

class LauncherChooserClickListener implements View.OnClickListener {
    final Context context;

    LauncherChooserClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        DefaultLauncherDialog.launchAppChooser2(context);
        RelativeLayout layout = LauncherState.appInfoPanel;
        // The panel is a static field and may be null, in which case hiding is skipped.
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
    }
}
