/*
 * Maps a tapped row to the owning activity's parallel arrays. The same position indexes
 * languageNames and languageCodes, so both must match the list's order and length.
 */
package com.teltavo.modernlauncher.otheractivity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a language stores its name for the settings row, then applies its code.
 */
class LanguageItemClickListener implements AdapterView.OnItemClickListener {
    final LanguageActivity owner;

    LanguageItemClickListener(LanguageActivity languageActivity) {
        owner = languageActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The name is queued in prefs before applyLanguage runs with the code.
        owner.prefs.edit().putString("LANGUAGE_NAME", owner.languageNames[position]).apply();
        owner.applyLanguage(owner.languageCodes[position], owner.prefs);
    }
}
