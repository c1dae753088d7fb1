/*
 * Starts Launcher fully under Robolectric at 360x640 dp xxhdpi, which is 1080 pixels wide, and
 * checks the static state it leaves. The expected unit 20 and spacing 30 are that width over 54
 * and over 36.
 */
package com.teltavo.modernlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LauncherTest {
    @Test
    public void startsOnHomePageWithStaticsSetAndBatteryLoopPosted() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // After setup the pager shows item 1, not item 0.
        assertEquals(1, Launcher.viewPager.getCurrentItem());
        assertEquals(1080, Launcher.displayWidth);
        assertEquals(20, Launcher.unit);
        assertEquals(30, Launcher.spacing);
        assertEquals("00FF00", Launcher.accentColor);
        assertEquals(9, Launcher.appEntries.size());
        assertSame(launcher.getSharedPreferences("com.teltavo.modernlauncher", Context.MODE_PRIVATE), Launcher.preferences);
        // A pending message with what 0 on batteryHandler shows the battery loop was posted during
        // setup.
        assertTrue(launcher.batteryHandler.hasMessages(0));
    }
}
