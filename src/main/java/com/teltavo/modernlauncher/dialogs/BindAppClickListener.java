/*
 * Click handler for the "change app" button: starts BindAppActivity from the stored context and
 * then hides the shared app info panel when it exists.
 */
package com.teltavo.modernlauncher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.teltavo.modernlauncher.LauncherState;
import com.teltavo.modernlauncher.bindappactivity.BindAppActivity;

class BindAppClickListener implements View.OnClickListener {
    final Context context;

    BindAppClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // startActivity returns at once, so the panel is hidden while the new screen is still
        // opening.
        context.startActivity(new Intent(context, BindAppActivity.class));
        if (LauncherState.appInfoPanel != null) {
            LauncherState.appInfoPanel.setVisibility(View.GONE);
        }
    }
}
