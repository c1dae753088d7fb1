/*
 * Runs on a click of the weather refresh control and branches first on connectivity, then on
 * WeatherUpdater.shouldUpdate. When an update is due, it starts a WeatherFetchTask for the saved
 * city; when it is not due, it only stores the current time as the last refresh time. Both online
 * paths replay the same animations on the static views of WeatherFragment, so those views and
 * animations must exist before the first click. Offline, it shows a connect-to-internet message
 * instead.
 */
package com.teltavo.modernlauncher.music;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.teltavo.modernlauncher.Launcher;
import com.teltavo.modernlauncher.LauncherState;
import com.teltavo.modernlauncher.R;
import com.teltavo.modernlauncher.ViewStyler;
import com.teltavo.modernlauncher.weatheractivity.WeatherUpdater;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Refreshes the weather data and animates the forecast views; shows a
 * message when there is no internet connection.
 */
class WeatherRefreshListener implements View.OnClickListener {
    final WeatherFragment weatherFragment;
    // View on which the offline message is shown.
    final com.teltavo.modernlauncher.customviews.ClockFaceView view;

    WeatherRefreshListener(WeatherFragment weatherFragment, com.teltavo.modernlauncher.customviews.ClockFaceView view) {
        this.weatherFragment = weatherFragment;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // The view parameter hides the field of the same name, so the offline branch uses
        // this.view, the clock face, rather than the clicked view.
        if (ViewStyler.isOnline(weatherFragment.context)) {
            if (WeatherUpdater.shouldUpdate(Launcher.preferences)) {
                // The city falls back to LauncherState.defaultCity when none is saved; the task
                // receives the fragment's context and the shared preferences.
                String tempStateCityName = Launcher.preferences.getString(LauncherState.tempCityKey, LauncherState.defaultCity);
                new WeatherUpdater.WeatherFetchTask(weatherFragment.context, Launcher.preferences, true, false).execute(tempStateCityName);

                // The button spins while days 1 and 2 slide in with leftSlideIn and days 3 and 4
                // with rightSlideIn; the other branch repeats the same block.
                WeatherFragment.rotateButton.startAnimation(WeatherFragment.buttonSpinAnim);
                WeatherFragment.day1Label.startAnimation(WeatherFragment.leftSlideIn);
                WeatherFragment.day1Range.startAnimation(WeatherFragment.leftSlideIn);
                WeatherFragment.day2Label.startAnimation(WeatherFragment.leftSlideIn);
                WeatherFragment.day2Range.startAnimation(WeatherFragment.leftSlideIn);
                WeatherFragment.day3Label.startAnimation(WeatherFragment.rightSlideIn);
                WeatherFragment.day3Range.startAnimation(WeatherFragment.rightSlideIn);
                WeatherFragment.day4Label.startAnimation(WeatherFragment.rightSlideIn);
                WeatherFragment.day4Range.startAnimation(WeatherFragment.rightSlideIn);

            } else {
                // No update is due, so no fetch runs and only the last-refresh time is written.
                // The pattern is day-month-year with a 12-hour clock and an AM/PM marker, and
                // Locale.ENGLISH keeps the digits and the marker the same whatever the device
                // locale.
                Date currRefreshTime = Calendar.getInstance().getTime();
                SimpleDateFormat formatterRefreshTime = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH);
                String CurrentRefreshTimeStr = formatterRefreshTime.format(currRefreshTime);

                Launcher.preferences.edit().putString(LauncherState.tempLastRefreshTimeKey, CurrentRefreshTimeStr)
                        .apply();
                WeatherFragment.rotateButton.startAnimation(WeatherFragment.buttonSpinAnim);
                WeatherFragment.day1Label.startAnimation(WeatherFragment.leftSlideIn);
                WeatherFragment.day1Range.startAnimation(WeatherFragment.leftSlideIn);
                WeatherFragment.day2Label.startAnimation(WeatherFragment.leftSlideIn);
                WeatherFragment.day2Range.startAnimation(WeatherFragment.leftSlideIn);
                WeatherFragment.day3Label.startAnimation(WeatherFragment.rightSlideIn);
                WeatherFragment.day3Range.startAnimation(WeatherFragment.rightSlideIn);
                WeatherFragment.day4Label.startAnimation(WeatherFragment.rightSlideIn);
                WeatherFragment.day4Range.startAnimation(WeatherFragment.rightSlideIn);

            }

        } else {
            String message = weatherFragment.context.getResources().getString(R.string.connectToInternet);
            // On API 22 and newer the message is shown on the clock face view through
            // ViewStyler.showMessage; older versions fall back to a short Toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                ViewStyler.showMessage(this.view, message, 0, Launcher.accentColor);
            } else {
                Toast.makeText(weatherFragment.context, message, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
