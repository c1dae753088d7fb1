/*
 * Lets ArrayAdapter bind each name into a TextView, then restyles that view on every call, using
 * LanguageActivity's static screenWidth and gridUnit. Those statics must be set before the list is
 * shown.
 */
package com.teltavo.modernlauncher.otheractivity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.teltavo.modernlauncher.ViewStyler;

import java.util.ArrayList;

/**
 * Rows of the language list: one language name per row of the given TextView layout, sized from
 * the screen width with gridUnit padding.
 */
class LanguageListAdapter extends ArrayAdapter<String> {

    LanguageListAdapter(Context context, int resource, ArrayList<String> languageNames) {
        super(context, resource, languageNames);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs the resource layout to be a bare TextView; ArrayAdapter puts the name
        // into it.
        TextView textView = (TextView) super.getView(position, convertView, parent);
        // Styling runs on recycled views too, so new and reused rows look alike. The size passed
        // is screen width over 18, for example 60 at 1080 pixels wide.
        ViewStyler.applyTextStyle(getContext(), LanguageActivity.screenWidth / 18, textView, false);
        textView.setPadding(LanguageActivity.gridUnit, LanguageActivity.gridUnit, LanguageActivity.gridUnit, LanguageActivity.gridUnit);
        return textView;
    }
}
