/*
 * Click handler for the hidden-apps popup. It keeps the context it was built with and uses it to
 * open ConfigureActivity once the popup is gone.
 */
package com.teltavo.modernlauncher.hiddenapps;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.teltavo.modernlauncher.hiddenapps.activities.ConfigureActivity;
import com.teltavo.modernlauncher.hiddenapps.activities.HiddenAppsActivity;

/**
 * The popup's password choice: hides the popup and starts the configure wizard.
 */
class SetPasswordClickListener implements View.OnClickListener {
    final Context context;

    SetPasswordClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The popup is reached through HiddenAppsActivity's static dialogBack, so that view must
        // exist before any click arrives.
        HiddenAppsActivity.dialogBack.setVisibility(View.GONE);
        context.startActivity(new Intent(context, ConfigureActivity.class));
    }
}
