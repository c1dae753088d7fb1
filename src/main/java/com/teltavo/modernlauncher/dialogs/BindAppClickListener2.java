/*
 * Click handler for the change-app button: starts BindAppActivity with the static
 * Launcher.appContext rather than the clicked view's context, then hides
 * LauncherState.appInfoPanel only when it is set.
 */
package com.teltavo.modernlauncher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.teltavo.modernlauncher.Launcher;
import com.teltavo.modernlauncher.LauncherState;
import com.teltavo.modernlauncher.bindappactivity.BindAppActivity;

class BindAppClickListener2 implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        Context ctx = Launcher.appContext;
        Intent intent = new Intent(ctx, BindAppActivity.class);
        ctx.startActivity(intent);
        RelativeLayout appInfoPanel = LauncherState.appInfoPanel;
        if (appInfoPanel != null) {
            appInfoPanel.setVisibility(View.GONE);
        }
    }
}
