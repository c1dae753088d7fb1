/*
 * Reads the city field and unit radio from the owning activity and rejects a blank city. Otherwise
 * it starts an asynchronous fetch told to store the city and unit and not to refresh the weather
 * page.
 */
package com.teltavo.modernlauncher.weatheractivity;

import android.view.View;
import android.widget.Toast;

import com.teltavo.modernlauncher.R;

/**
 * Fetches the typed city's weather; WeatherFetchTask stores the city and unit when the service
 * knows the city. An empty city only gives a message.
 */
class WeatherSaveClickListener implements View.OnClickListener {
    final WeatherActivity owner;

    WeatherSaveClickListener(WeatherActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        // Trimmed first, so a city of only spaces counts as empty.
        String city = owner.cityField.getText().toString().trim();
        if (city.isEmpty()) {
            Toast.makeText(owner, owner.getString(R.string.weatherEnterCity), Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the Fahrenheit button is read; if it is unchecked the unit is C.
        String unit = owner.fahrenheitButton.isChecked() ? "F" : "C";
        new WeatherUpdater.WeatherFetchTask(owner, owner.prefs, false, true).execute(city, unit);
    }
}
