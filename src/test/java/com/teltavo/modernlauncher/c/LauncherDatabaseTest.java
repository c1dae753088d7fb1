/*
 * Checks the launcher's database on a fresh Robolectric application: nine seeded tiles, updating
 * one by position, then the hidden-app list, which keeps one entry per key and reports whether a
 * removal found anything.
 */
package com.teltavo.modernlauncher.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherDatabaseTest {
    @Test
    public void seedsNineTilesAndKeepsHiddenApps() {
        Context context = RuntimeEnvironment.getApplication();
        LauncherDatabase database = new LauncherDatabase(context).open();
        List<AppEntry> tiles = database.getTiles();
        assertEquals(9, tiles.size());
        assertEquals("Gmail", tiles.get(1).getLabel());
        assertEquals("com.google.android.gm", tiles.get(1).getIcon());

        // updateTile is given position 2 and the change shows at list index 1, so positions passed
        // to it count from 1 while getTiles counts from 0.
        database.updateTile(2, "Notes", "com.example.notes");
        assertEquals("com.example.notes", database.getTiles().get(1).getIcon());

        database.addHiddenApp("Main##com.example.a");
        // Adding the same key twice leaves a single entry, as the next assertion shows.
        database.addHiddenApp("Main##com.example.a");
        database.addHiddenApp("Main##com.example.b");
        assertEquals(Arrays.asList("Main##com.example.a", "Main##com.example.b"), database.getHiddenApps());
        assertTrue(database.removeHiddenApp("Main##com.example.a"));
        assertFalse(database.removeHiddenApp("Main##com.example.a"));
        assertEquals(Arrays.asList("Main##com.example.b"), database.getHiddenApps());
        database.close();
    }
}
