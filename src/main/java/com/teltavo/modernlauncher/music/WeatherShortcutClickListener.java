/*
 * Opens WeatherActivity when the attached view is tapped, starting it from the owning fragment's
 * context.
 */
package com.teltavo.modernlauncher.music;

import android.content.Intent;
import android.view.View;

import com.teltavo.modernlauncher.weatheractivity.WeatherActivity;

class WeatherShortcutClickListener implements View.OnClickListener {
    final WeatherFragment owner;
    WeatherShortcutClickListener(WeatherFragment fragment) { owner = fragment; }
    @Override
    public void onClick(View v) {
        // The intent names the class directly, so only WeatherActivity can be started by it.
        Intent intent = new Intent(owner.context, WeatherActivity.class);
        owner.context.startActivity(intent);
    }
}
