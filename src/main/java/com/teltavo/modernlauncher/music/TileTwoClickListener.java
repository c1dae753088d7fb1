/*
 * Adds no behavior; each tap runs TileOneClickListener.onClick, permission check included.
 */
package com.teltavo.modernlauncher.music;

/**
 * The month and year open the calendar, as the day does.
 */
class TileTwoClickListener extends TileOneClickListener {
    TileTwoClickListener(HomeFragment fragment) {
        super(fragment);
    }
}
