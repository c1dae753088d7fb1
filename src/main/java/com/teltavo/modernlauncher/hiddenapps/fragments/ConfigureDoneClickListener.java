/*
 * Done button of the final wizard page. It works only through ConfigureActivity's static context
 * and activity fields.
 */
package com.teltavo.modernlauncher.hiddenapps.fragments;

import android.content.Context;
import android.view.View;

import com.teltavo.modernlauncher.hiddenapps.activities.ConfigureActivity;

/**
 * Marks the configuration done, so the hidden apps open behind the lock screen from now on, and
 * closes the wizard.
 */
class ConfigureDoneClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // apply saves the flag in the background, so finishing the activity straight after does
        // not wait for the write to disk.
        ConfigureActivity.context.getSharedPreferences("com.teltavo.modernlauncher", Context.MODE_PRIVATE).edit()
                .putBoolean("IS_CONFIGURATION_DONE", true).apply();
        ConfigureActivity.activity.finish();
    }
}
