/*
 * Robolectric tests that build the Launcher activity and drive the home page through the static
 * views HomeFragment exposes, checking its texts, the timed battery refresh, tile taps and page
 * switches. start() sets a 30% battery capacity before the activity is built, so every test sees
 * "30%" as the first battery reading. Most views are reached by their index in rootLayout, so the
 * tests depend on the order in which the page adds its children. Main-looper time is moved forward
 * explicitly with ShadowLooper to fire the page's timed work.
 */
package com.teltavo.modernlauncher.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.provider.AlarmClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltavo.modernlauncher.Launcher;
import com.teltavo.modernlauncher.LauncherState;
import com.teltavo.modernlauncher.R;
import com.teltavo.modernlauncher.weatheractivity.WeatherActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HomeFragmentTest {
    /**
     * Kept so a test can drive the lifecycle, as oneWeatherChangeRefreshesBothPages does with
     * pause() and resume().
     */
    ActivityController<Launcher> controller;
    Launcher launcher;
    BatteryManager battery;

    @Before
    public void start() {
        battery = (BatteryManager) RuntimeEnvironment.getApplication().getSystemService(Context.BATTERY_SERVICE);
        // Set before the activity is built so the page's first battery read already returns 30.
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 30);
        // setup() takes the activity through create, start and resume, so the home page exists
        // when the test body runs.
        controller = Robolectric.buildActivity(Launcher.class).setup();
        launcher = controller.get();
    }

    /** Child i of the home page; the order is fixed by the builders (the arc is child 21). */
    static View child(int i) {
        return HomeFragment.rootLayout.getChildAt(i);
    }

    /** Installs an app with a launcher activity, so that it can be started. */
    static void install(String pkg, String activity) {
        ComponentName component = new ComponentName(pkg, activity);
        // Registering the component alone does not make it launchable; the MAIN + LAUNCHER filter
        // added below lets the package manager resolve it as the package's launcher activity.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void pageShowsItsPartsAndBatteryFollowsEveryFiveSeconds() {
        // 22 children means indexes 0 to 21, with the arc last at 21.
        assertEquals(22, HomeFragment.rootLayout.getChildCount());
        assertEquals("New York", HomeFragment.cityText.getText().toString());
        assertEquals("30%", HomeFragment.batteryPercentText.getText().toString());
        // Child 3 is the clock, expected as two digits, a colon and two digits, for example 09:05.
        assertTrue(((TextView) child(3)).getText().toString().matches("\\d\\d:\\d\\d"));
        assertTrue(HomeFragment.petalView.getAnimation() != null);

        // The arc is captured so the later assertNotSame proves the refresh puts a new arc view in
        // place instead of updating the old one.
        View arc = child(21);
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 57);
        shadowOf(battery).setIsCharging(true);
        // Five seconds is one battery loop tick, enough for the new capacity and charging state to
        // be read.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("57%", HomeFragment.batteryPercentText.getText().toString());
        assertEquals(launcher.getString(R.string.charging), HomeFragment.batteryStatusText.getText().toString());
        assertNotSame(arc, child(21));
    }

    @Test
    public void tileTapStartsItsAppAndLongPressShowsItsOptions() {
        install("com.android.vending", "com.android.vending.Main");
        View tile = ((ViewGroup) child(4)).getChildAt(0);
        tile.performClick();
        // The tap must start the installed package's launcher activity; without install() nothing
        // would resolve.
        assertEquals("com.android.vending", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());

        // Hidden first, so the VISIBLE check below can only pass if the long press showed the
        // panel.
        LauncherState.appInfoPanel.setVisibility(View.GONE);
        tile.performLongClick();
        assertEquals(View.VISIBLE, LauncherState.appInfoPanel.getVisibility());
    }

    @Test
    public void batteryTapsCountThePercentUpToTheLevel() {
        // The percent text, child 10 and the status text each start the count; each gets the same
        // check.
        View[] taps = {HomeFragment.batteryPercentText, child(10), HomeFragment.batteryStatusText};
        for (View tap : taps) {
            // Blanked so the later "30%" must come from the count that this tap started, not from
            // an earlier text.
            HomeFragment.batteryPercentText.setText("");
            View arc = child(21);
            tap.performClick();
            // 3 x 1.6 s stays within the battery loop's 5 s, which would set "30%" as well.
            ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
            assertEquals("30%", HomeFragment.batteryPercentText.getText().toString());
            // Each tap also redraws the arc as a new view.
            assertNotSame(arc, child(21));
        }
    }

    @Test
    public void musicPetalAndMoreAppsSwitchPages() {
        // Child 15 is expected to switch the pager to page 2.
        child(15).performClick();
        assertEquals(2, Launcher.viewPager.getCurrentItem());
        // Reset to page 1 before each tap so each assertion reflects only that tap.
        Launcher.viewPager.setCurrentItem(1);
        HomeFragment.petalView.performClick();
        assertEquals(2, Launcher.viewPager.getCurrentItem());
        Launcher.viewPager.setCurrentItem(1);
        ((ViewGroup) child(20)).getChildAt(5).performClick();
        assertEquals(0, Launcher.viewPager.getCurrentItem());
    }

    @Test
    public void settingsIconAndLabelShowTheSettingsPanel() {
        for (View tap : new View[]{child(12), child(13)}) {
            LauncherState.overlayPanel.setVisibility(View.GONE);
            tap.performClick();
            assertEquals(View.VISIBLE, LauncherState.overlayPanel.getVisibility());
            // Checked on both taps, so a second opening replaces the panel's content instead of
            // adding to it.
            assertEquals(1, ((ViewGroup) LauncherState.overlayPanel.getChildAt(0)).getChildCount());
        }
    }

    @Test
    public void textsOpenWhatTheyShow() {
        HomeFragment.cityText.performClick();
        assertEquals(WeatherActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        child(19).performClick();
        Intent map = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The map query carries the shown city, with its space encoded as %20.
        assertEquals("geo:0,0?q=New%20York", map.getDataString());

        child(3).performClick();
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadowOf(launcher).getNextStartedActivity().getAction());

        install("com.google.android.calendar", "com.android.calendar.AllInOneActivity");
        // With the calendar flag stored as granted, both date texts are expected to start the
        // installed calendar directly.
        Launcher.preferences.edit().putBoolean(LauncherState.calendarPermGrantedKey, true).apply();
        for (View date : new View[]{HomeFragment.tileTitleText, HomeFragment.tileSubtitleText}) {
            date.performClick();
            assertEquals("com.google.android.calendar", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());
        }
    }

    @Test
    public void oneWeatherChangeRefreshesBothPages() {
        Launcher.viewPager.setCurrentItem(2);
        // The weather page is shown and its posted work run first, so WeatherFragment's views
        // exist before the change.
        ShadowLooper.idleMainLooper();
        Launcher.preferences.edit().putString(LauncherState.tempCityKey, "Paris")
                .putBoolean(LauncherState.weatherChangedKey, true).apply();
        // Pausing and resuming is what makes the Launcher read the changed flag and refresh both
        // pages.
        controller.pause().resume();
        assertEquals("Paris", HomeFragment.cityText.getText().toString());
        assertEquals("Paris", WeatherFragment.titleText.getText().toString());
        // A default of true means this only passes if false was actually stored, so the change is
        // applied once and then cleared.
        assertFalse(Launcher.preferences.getBoolean(LauncherState.weatherChangedKey, true));
    }
}
