/*
 * Hides the HiddenAppsActivity dialog backdrop by setting the static dialogBack view to GONE,
 * which also takes it out of layout.
 */
package com.teltavo.modernlauncher.hiddenapps.activities;

import android.view.View;

class HideHiddenAppsClickListener implements View.OnClickListener {
    final HiddenAppsActivity owner;
    HideHiddenAppsClickListener(HiddenAppsActivity context){
        this.owner=context;
    }
    @Override
    public void onClick(View view) {
            HiddenAppsActivity.dialogBack.setVisibility(View.GONE);
    }
}
