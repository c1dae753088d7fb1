/*
 * Backs the song list with the shared song maps. getView builds each two-line row once and refills
 * it when the row is reused. getPositionForSection maps a letter from the side index to the first
 * matching row, while the other two section methods return fixed values.
 */
package com.teltavo.modernlauncher;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of the song list: the title over the artist. Its sections are the title's first letters, as
 * chars, which SectionScrollListener passes in from the letter index.
 */
class SongListAdapter extends BaseAdapter implements SectionIndexer {
    final Context context;
    final ArrayList<HashMap<String, String>> songs;

    SongListAdapter(Context context, ArrayList<HashMap<String, String>> songs) {
        this.context = context;
        this.songs = songs;
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public Object getItem(int position) {
        return songs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already holds the two labels, so only their texts are set below.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(Launcher.margin, Launcher.margin, Launcher.margin, Launcher.margin);
            TextView title = new TextView(context);
            title.setMaxLines(1);
            title.setTextColor(Color.BLACK);
            ViewStyler.applyTextStyle(context, Launcher.displayWidth / 22, title, true);
            row.addView(title);
            TextView artist = new TextView(context);
            artist.setMaxLines(1);
            artist.setTextColor(Color.GRAY);
            ViewStyler.applyTextStyle(context, Launcher.displayWidth / 28, artist, false);
            row.addView(artist);
        }
        ((TextView) row.getChildAt(0)).setText(songs.get(position).get("title"));
        ((TextView) row.getChildAt(1)).setText(songs.get(position).get("artist"));
        return row;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * The first song whose title starts with the letter section, in any case; -1 when there is none.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < songs.size(); i++) {
            // The title is upper-cased and the section is read as a char, so section 66 ('B')
            // matches "blue" as well as "Blue". The search is linear, and with titles sorted, the
            // first hit is the top of that letter's run.
            if (songs.get(i).get("title").toUpperCase().startsWith(String.valueOf((char) section))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Always section 0, whatever the row.
        return 0;
    }
}
