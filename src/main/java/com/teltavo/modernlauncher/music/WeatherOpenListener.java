/*
 * Starts WeatherActivity with an explicit intent, using the context field of the WeatherFragment
 * passed in; that field is read when the click happens, not when the listener is built.
 */
package com.teltavo.modernlauncher.music;

import android.content.Intent;
import android.view.View;

import com.teltavo.modernlauncher.weatheractivity.WeatherActivity;

/**
 * Opens the weather screen.
 */
class WeatherOpenListener implements View.OnClickListener {
    final WeatherFragment weatherFragment;

    WeatherOpenListener(WeatherFragment weatherFragment) {
        this.weatherFragment = weatherFragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(weatherFragment.context, WeatherActivity.class);
        weatherFragment.context.startActivity(intent);
    }
}
