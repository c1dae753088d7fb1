/*
 * Shows a dialog on HiddenAppsActivity. It builds a layout with DialogLayoutBuilder from the
 * activity's screen width and preferences, positions it, adds it to the static dialogBack
 * container and makes that container visible.
 */
package com.teltavo.modernlauncher.hiddenapps.activities;

import android.view.View;
import android.widget.LinearLayout;

import com.teltavo.modernlauncher.hiddenapps.DialogLayoutBuilder;

class OpenHiddenAppsClickListener implements View.OnClickListener{

    final HiddenAppsActivity owner;

    OpenHiddenAppsClickListener(HiddenAppsActivity context){
        this.owner=context;
    }

    @Override
    public void onClick(View v) {
        LinearLayout ll = DialogLayoutBuilder.buildDialogLayout(owner.context,HiddenAppsActivity.screenWidth,HiddenAppsActivity.prefs);
        // Both coordinates come from the screen width. On a 1080 px wide screen the layout's left
        // edge sits at x 540 and its top at y 180.
        ll.setX(HiddenAppsActivity.screenWidth/2);
        ll.setY(HiddenAppsActivity.screenWidth/6);
        HiddenAppsActivity.dialogBack.addView(ll);
        HiddenAppsActivity.dialogBack.setVisibility(View.VISIBLE);
    }
}
