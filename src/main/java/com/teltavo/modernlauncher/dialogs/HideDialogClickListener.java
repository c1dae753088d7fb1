/*
 * Click handler that only hides the shared LauncherState.appInfoPanel by setting it GONE.
 */
package com.teltavo.modernlauncher.dialogs;

import android.view.View;

import com.teltavo.modernlauncher.LauncherState;

class HideDialogClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        LauncherState.appInfoPanel.setVisibility(View.GONE);
    }
}
