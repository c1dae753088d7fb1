/*
 * Builds the weather settings screen in code, with no layout file: a colored header, a city field,
 * a C/F radio pair and an outlined save text. Everything is placed with absolute x/y offsets
 * derived from the screen size. Initial values come from the launcher's preferences file, so the
 * screen opens with the stored city and unit. The field and the Fahrenheit button are kept as
 * fields because WeatherSaveClickListener reads them on tap. The Celsius button stays local, since
 * its state follows from the Fahrenheit one within the radio group.
 */
package com.teltavo.modernlauncher.weatheractivity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.modernlauncher.LauncherState;
import com.teltavo.modernlauncher.R;
import com.teltavo.modernlauncher.ViewStyler;

/**
 * The weather settings: the city and the unit (C or F). Saving fetches the city's weather and,
 * when the service knows the city, stores both and closes the screen.
 */
public class WeatherActivity extends Activity {
    /**
     * Opened in onCreate and handed on to the fetch task, which writes the results into it.
     */
    SharedPreferences prefs;
    EditText cityField;
    RadioButton fahrenheitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same file name that LauncherTest checks against Launcher.preferences, so theme, city and
        // unit are shared with the launcher.
        prefs = getSharedPreferences("com.teltavo.modernlauncher", Context.MODE_PRIVATE);
        // Stored without '#', which is prefixed at each parseColor call below.
        String themeColor = prefs.getString("THEME_COLOR", "00FF00");
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Margin unit, for example 1080 / 36 = 30 pixels on a 1080-wide screen.
        int spacing = screenWidth / 36;
        RelativeLayout root = new RelativeLayout(this);
        root.setBackgroundColor(Color.BLACK);

        TextView header = new TextView(this);
        // Full width and one twelfth of the height tall; with no x or y set it stays at the top
        // left.
        header.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight / 12));
        header.setText(R.string.weatherSettings);
        header.setGravity(Gravity.CENTER);
        header.setTextColor(Color.BLACK);
        header.setBackgroundColor(Color.parseColor("#" + themeColor));
        ViewStyler.applyTextStyle(this, screenWidth / 12, header, true);
        root.addView(header);

        cityField = new EditText(this);
        // Spans the width less one margin on each side, for example 1080 - 60 = 1020.
        cityField.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth - 2 * spacing, screenHeight / 12));
        cityField.setX(spacing);
        // A sixth of the height down, for example y = 320 on a 1920-high screen.
        cityField.setY(screenHeight / 6);
        cityField.setSingleLine();
        cityField.setHint(R.string.weatherCity);
        cityField.setHintTextColor(Color.GRAY);
        cityField.setTextColor(Color.WHITE);
        // Prefilled with the stored city, or LauncherState.defaultCity before any save.
        cityField.setText(prefs.getString(LauncherState.tempCityKey, LauncherState.defaultCity));
        ViewStyler.applyTextStyle(this, screenWidth / 20, cityField, true);
        root.addView(cityField);

        // Temperatures are stored in C; the weather page converts them for any other unit.
        RadioGroup unitGroup = new RadioGroup(this);
        unitGroup.setOrientation(RadioGroup.HORIZONTAL);
        unitGroup.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth - 2 * spacing, screenHeight / 12));
        unitGroup.setX(spacing);
        // One tenth of the height below the field's top, for example 320 + 192 = 512.
        unitGroup.setY(screenHeight / 6 + screenHeight / 10);
        RadioButton celsiusButton = new RadioButton(this);
        celsiusButton.setText(R.string.weatherCelsius);
        celsiusButton.setTextColor(Color.WHITE);
        ViewStyler.applyTextStyle(this, screenWidth / 20, celsiusButton, true);
        unitGroup.addView(celsiusButton);
        fahrenheitButton = new RadioButton(this);
        fahrenheitButton.setText(R.string.weatherFahrenheit);
        fahrenheitButton.setTextColor(Color.WHITE);
        ViewStyler.applyTextStyle(this, screenWidth / 20, fahrenheitButton, true);
        unitGroup.addView(fahrenheitButton);
        // Case is ignored, and any stored unit other than C checks Fahrenheit.
        if ("C".equalsIgnoreCase(prefs.getString(LauncherState.tempUnitKey, LauncherState.defaultUnit))) {
            celsiusButton.setChecked(true);
        } else {
            fahrenheitButton.setChecked(true);
        }
        root.addView(unitGroup);

        TextView saveButton = new TextView(this);
        saveButton.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 3, screenHeight / 14));
        // Centered: half the width minus half of a third, for example 540 - 180 = 360.
        saveButton.setX(screenWidth / 2 - screenWidth / 3 / 2);
        // Below both rows plus a margin, for example 320 + 384 + 30 = 734.
        saveButton.setY(screenHeight / 6 + 2 * screenHeight / 10 + spacing);
        saveButton.setText(R.string.weatherSave);
        saveButton.setGravity(Gravity.CENTER);
        saveButton.setTextColor(Color.WHITE);
        GradientDrawable saveBack = new GradientDrawable();
        saveBack.setShape(GradientDrawable.RECTANGLE);
        saveBack.setCornerRadius(10);
        saveBack.setStroke(2, Color.parseColor("#" + themeColor));
        saveButton.setBackground(saveBack);
        ViewStyler.applyTextStyle(this, screenWidth / 20, saveButton, true);
        // The listener holds this activity to read the field and buttons, and so the fetch can
        // finish it after a successful save.
        saveButton.setOnClickListener(new WeatherSaveClickListener(this));
        root.addView(saveButton);

        setContentView(root);
        ViewStyler.styleActivity(this);
    }
}
