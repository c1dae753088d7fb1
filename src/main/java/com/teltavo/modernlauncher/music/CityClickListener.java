/*
 * City label handler: it starts WeatherActivity with a plain explicit intent and no extras. It
 * needs the owning fragment's context to be set by the time of the click.
 */
package com.teltavo.modernlauncher.music;

import android.content.Intent;
import android.view.View;

import com.teltavo.modernlauncher.weatheractivity.WeatherActivity;

/**
 * Starts WeatherActivity, where the city is chosen, from the owning fragment's context.
 */
class CityClickListener implements View.OnClickListener {
    final HomeFragment owner;
    CityClickListener(HomeFragment fragment) { owner = fragment; }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, WeatherActivity.class);
        owner.context.startActivity(intent);
    }
}
