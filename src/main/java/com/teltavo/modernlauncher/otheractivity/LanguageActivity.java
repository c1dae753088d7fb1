/*
 * Activity that lists language names from an XML layout and applies the chosen language. onCreate
 * reads the theme color and screen width and styles the header. It then fills the ListView from
 * languageNames through LanguageListAdapter and attaches LanguageItemClickListener. applyLanguage
 * saves a code under LANGUAGE_CODE, sets the process default locale and the base context's
 * resource configuration, shows a toast and finishes.
 */
package com.teltavo.modernlauncher.otheractivity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltavo.modernlauncher.R;
import com.teltavo.modernlauncher.ViewStyler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class LanguageActivity extends Activity {

    public static Activity activity;
    Context context;
    LinearLayout backLayout;
    ListView listView;
    SharedPreferences prefs;
    static int screenWidth;
    static int gridUnit;
    public static String themeColor;

    /**
     * Display names shown in the list. There are 23 entries, in the same order as languageCodes.
     */
    String[] languageNames = {"العربية(Arabic) ", "简体中文 (Chinese simplified)", "中國傳統的 (Chinese traditional)",
            "English","français (French)", "Deutsche (German)",
            "ελληνικά (Greek)", "हिंदी (Hindi)","Magyar (Hungarian)",
            "bahasa Indonesia (Indonesian)", "italiano (Italian)", "日本語 (Japanese)",
            "Melayu (Malay)", "Polskie (Polish)","português (Portugues)",
            "Română (Romanian)","русский (Russian)", "Српски (Serbian)",
            "Español (Spanish)","ไทย (Thai)","Türk (Turkish)",
            "український (Ukrainian)", "Tiếng Việt (Vietnamese)"};
    /**
     * Codes aligned by position with languageNames: position 1 is Chinese simplified and "zh-rCN".
     * The two Chinese codes use the resource-qualifier form, which applyLanguage maps to real
     * locales.
     */
    String[] languageCodes = {"ar", "zh-rCN", "zh-rTW",
            "en", "fr", "de",
            "el", "hi", "hu",
            "in", "it", "ja",
            "ms", "pl", "pt",
            "ro", "ru", "sr",
            "es", "th", "tr",
            "uk", "vi"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        context = this;
        activity = this;
        prefs = this.getSharedPreferences("com.teltavo.modernlauncher", Context.MODE_PRIVATE);
        themeColor = prefs.getString("THEME_COLOR", "00FF00");
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        gridUnit = screenWidth / 60;
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(Color.BLACK);
        }
        backLayout = (LinearLayout) findViewById(R.id.mainBackLang);
        listView = (ListView) findViewById(R.id.listViewLanguage);
        TextView activityHeader = (TextView) findViewById(R.id.languageActivityHeader);
        activityHeader.setTextColor(Color.BLACK);
        activityHeader.setGravity(Gravity.CENTER);
        // Theme colors are stored without '#', so one is prefixed before parsing.
        activityHeader.setBackgroundColor(Color.parseColor("#" + themeColor));
        ViewStyler.applyTextStyle(context,screenWidth / 12, activityHeader, true);
        ArrayList<String> list_language = new ArrayList<>();
        // The names are copied into an ArrayList for the adapter, so the list shows only names and
        // never codes.
        Collections.addAll(list_language, languageNames);
        LanguageListAdapter adapter = new LanguageListAdapter(this, R.layout.language_textview, list_language);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new LanguageItemClickListener(this));

        ViewStyler.styleActivity(activity);

    }

    /**
     * Takes one of the languageCodes values and the preferences to write into.
     */
    final void applyLanguage(String code, SharedPreferences prefs){
        // The code is saved before the locale change, so LANGUAGE_CODE holds the raw code, such as
        // "zh-rTW", not the mapped locale.
        prefs.edit().putString("LANGUAGE_CODE", code).apply();
        Locale locale = new Locale(code);

        // Special handling for Chinese variants
        if ("zh-rTW".equals(code)) {
            locale = Locale.TRADITIONAL_CHINESE;
        } else if ("zh-rCN".equals(code)) {
            locale = Locale.SIMPLIFIED_CHINESE;
        }

        // Sets the default for the whole process, not just this activity.
        Locale.setDefault(locale);
        // A fresh Configuration carries only the new locale into updateConfiguration.
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        Toast.makeText(context, this.getResources().getString(R.string.languageset), Toast.LENGTH_SHORT).show();

        finish();
    }
}
