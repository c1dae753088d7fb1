/*
 * shouldUpdate decides from the stored last-call time whether thirty minutes have passed.
 * WeatherFetchTask queries the service for one city in metric units on a background thread. It
 * then parses the JSON on the main thread and writes the condition, rounded temperatures and
 * timestamps through one editor. Every failure ends the same way: I/O errors become "{}", which
 * has no "main". onPostExecute then hits a JSONException, shows the not-found message and returns
 * before apply, so no preference changes.
 */
package com.teltavo.modernlauncher.weatheractivity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.teltavo.modernlauncher.LauncherState;
import com.teltavo.modernlauncher.R;
import com.teltavo.modernlauncher.music.WeatherFragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;

/**
 * Current weather of a city from the weather web service at LauncherState.weatherBaseUrl, stored
 * in the TEMP_* preferences that the home and weather pages show.
 */
public class WeatherUpdater {
    /**
     * Format of the stored refresh and network-call times, the one of LauncherState.defaultRefreshTime.
     */
    static final String TIME_FORMAT = "dd-MM-yyyy hh:mm:ss aa";
    /**
     * Least time between two calls to the service: 30 minutes.
     */
    static final long UPDATE_INTERVAL = 30 * 60 * 1000L;

    /**
     * Whether the last network call (TEMP_LAST_NETW_CALL_TIME) is at least UPDATE_INTERVAL ago.
     */
    public static boolean shouldUpdate(SharedPreferences preferences) {
        // Falls back to LauncherState.defaultRefreshTime when no call was ever stored.
        String lastCall = preferences.getString(LauncherState.tempLastNetwCallTimeKey, LauncherState.defaultRefreshTime);
        try {
            // Locale.ENGLISH keeps the AM/PM marker parseable in any device language, matching the
            // format call in onPostExecute.
            Date lastCallTime = new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH).parse(lastCall);
            // For example, a last call at 10:00 and now 10:29 gives 29 minutes, so false; at 10:30
            // it is true. A stored time in the future gives a negative difference and false.
            return new Date().getTime() - lastCallTime.getTime() >= UPDATE_INTERVAL;
        } catch (ParseException e) {
            // An unparseable stored value forces an update, so a bad value never stops updates.
            return true;
        }
    }

    /**
     * Run with the city name, and from WeatherActivity also the unit. refreshPage: the caller is
     * the weather page's refresh button, so the page's texts are refreshed at once. newCity: the
     * caller is WeatherActivity; on success the city and unit are stored too and the screen
     * closes. On any failure (unknown city, no connection) a message is shown and nothing changes.
     */
    public static class WeatherFetchTask extends AsyncTask<String, Void, String> {
        final Context context;
        final SharedPreferences preferences;
        final boolean refreshPage;
        final boolean newCity;
        /**
         * Kept for onPostExecute, which reads the city at index 0 and, only when newCity is set,
         * the unit at index 1; a refresh can therefore pass the city alone.
         */
        String[] request;

        public WeatherFetchTask(Context context, SharedPreferences preferences, boolean refreshPage, boolean newCity) {
            this.context = context;
            this.preferences = preferences;
            this.refreshPage = refreshPage;
            this.newCity = newCity;
        }

        @Override
        protected String doInBackground(String... request) {
            // AsyncTask runs onPostExecute after this returns, so the array is set by the time it
            // is read there.
            this.request = request;
            try {
                // The city and key are URL-encoded, so spaces or '&' in a city name stay inside
                // the q value. units=metric makes the temperatures Celsius.
                URL url = new URL(LauncherState.weatherBaseUrl + "weather?q=" + URLEncoder.encode(request[0], "UTF-8")
                        + "&units=metric&appid=" + URLEncoder.encode(LauncherState.weatherApiKey, "UTF-8"));
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // try-with-resources closes the scanner and stream on every path, including when
                // reading throws.
                try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
                    // The \A delimiter matches only at the start of input, so next() returns the
                    // whole body as one token.
                    return scanner.useDelimiter("\\A").next();
                }
            } catch (IOException e) {
                // An error status (404 for an unknown city) or no connection: an empty answer.
                return "{}";
            }
        }

        @Override
        protected void onPostExecute(String answer) {
            // One editor for every key, applied only after parsing succeeds, so an answer missing
            // a field stores nothing at all.
            SharedPreferences.Editor editor = preferences.edit();
            try {
                JSONObject json = new JSONObject(answer);
                JSONObject main = json.getJSONObject("main");
                // One timestamp serves as both refresh time and call time, in the format
                // shouldUpdate parses.
                String now = new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH).format(new Date());
                // Temperatures round half up to int, for example 21.5 becomes 22 and -0.5 becomes
                // 0. The condition is taken from the first entry of the weather array.
                editor.putString(LauncherState.tempConditionKey, json.getJSONArray("weather").getJSONObject(0).getString("main"))
                        .putInt(LauncherState.tempCurrentKey, (int) Math.round(main.getDouble("temp")))
                        .putInt(LauncherState.tempMinKey, (int) Math.round(main.getDouble("temp_min")))
                        .putInt(LauncherState.tempMaxKey, (int) Math.round(main.getDouble("temp_max")))
                        .putString(LauncherState.tempLastRefreshTimeKey, now)
                        .putString(LauncherState.tempLastNetwCallTimeKey, now)
                        .putBoolean(LauncherState.weatherChangedKey, true);
                // The stored city is the name the answer gives, which may differ from the typed
                // text.
                if (newCity) {
                    editor.putString(LauncherState.tempCityKey, json.getString("name"))
                            .putString(LauncherState.tempUnitKey, request[1]);
                }
            } catch (JSONException e) {
                // Shows the typed city, which doInBackground has stored in request before this
                // runs.
                Toast.makeText(context, context.getString(R.string.weatherNotFound, request[0]), Toast.LENGTH_SHORT).show();
                return;
            }
            // Reached only on success. apply writes to disk later, but the in-memory values change
            // at once, so any read after this sees the new ones.
            editor.apply();
            if (refreshPage) {
                WeatherFragment.refreshText();
            }
            // With newCity the context must be an Activity for the cast below;
            // WeatherSaveClickListener passes WeatherActivity.
            if (newCity) {
                ((Activity) context).finish();
            }
        }
    }
}
