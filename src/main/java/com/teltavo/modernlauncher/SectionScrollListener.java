/*
 * Jumps the song list to the first row of the section for the touched side-index letter.
 */
package com.teltavo.modernlauncher;

import com.teltavo.modernlauncher.player.SideIndexView;

class SectionScrollListener implements SideIndexView.OnLetterChangedListener {
    final Launcher.SongLoadTask owner;

    SectionScrollListener(Launcher.SongLoadTask songLoadTask) {
        owner = songLoadTask;
    }

    @Override
    public void onLetterChanged(String letter) {
        // Only the first character is used, so letter must be non-empty; -1 means no such section
        // and leaves the list where it is.
        int position = Launcher.sectionIndexer.getPositionForSection(letter.charAt(0));
        if (position != -1) {
            Launcher.songsListView.setSelection(position);
        }
    }
}
