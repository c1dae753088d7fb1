/*
 * Settings icon handler of the app list. It builds the list or grid choice with the owning
 * LayoutSwitcher's context, so that fragment's view must already be created.
 */
package com.teltavo.modernlauncher.music;

import android.view.View;
import android.widget.RelativeLayout;

import com.teltavo.modernlauncher.Launcher;
import com.teltavo.modernlauncher.LauncherState;
import com.teltavo.modernlauncher.dialogs.LayoutTypeDialog;

/**
 * Shows the list / grid choice in the app info panel.
 */
class LayoutTypeClickListener implements View.OnClickListener {
    final LayoutSwitcher owner;

    LayoutTypeClickListener(LayoutSwitcher fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        // Same panel pattern as an app's long press: the first child is emptied and given the new
        // dialog, then the panel is shown.
        RelativeLayout layout = (RelativeLayout) LauncherState.appInfoPanel.getChildAt(0);
        layout.removeAllViews();
        layout.addView(LayoutTypeDialog.createLayoutTypeDialog(owner.context, Launcher.displayWidth));
        LauncherState.appInfoPanel.setVisibility(View.VISIBLE);
    }
}
