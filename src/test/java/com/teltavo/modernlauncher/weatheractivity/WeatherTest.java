/*
 * Robolectric tests for the weather page, WeatherActivity and the weather fetch, run against an
 * HTTP server compiled from stubs/WeatherServer.java and loaded with city data from
 * stubs/weather-cities.txt. Before each test, the server starts on a free port and
 * LauncherState.weatherBaseUrl is pointed at it. AsyncTasks are queued on a PausedExecutorService,
 * so a fetch only runs when finishFetch() is called, and a test can show that nothing was queued.
 * Stored preferences seed the page, and the texts, toasts, requests and preferences afterwards
 * show what the code did.
 */
package com.teltavo.modernlauncher.weatheractivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.teltavo.modernlauncher.Launcher;
import com.teltavo.modernlauncher.LauncherState;
import com.teltavo.modernlauncher.R;
import com.teltavo.modernlauncher.ViewStyler;
import com.teltavo.modernlauncher.music.WeatherFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.time.Duration;

import javax.tools.ToolProvider;

/**
 * The weather page, WeatherActivity and the weather fetch, against the stand-in server of stubs/
 * started in this JVM on a free port.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class WeatherTest {
    /**
     * Compiled and loaded once per JVM and reused by later tests.
     */
    private static Class<?> standIn;
    private HttpServer server;
    /**
     * Tasks wait here until runAll(), so a test decides when a fetch happens.
     */
    private final PausedExecutorService background = new PausedExecutorService();
    private SharedPreferences prefs;

    @Before
    public void startStandIn() throws Exception {
        if (standIn == null) {
            File out = Files.createTempDirectory("weather-stub").toFile();
            // Paths are relative to the working directory; the compiler's result is not checked,
            // so a failed compile shows up when loadClass fails.
            ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", out.getPath(), "stubs/WeatherServer.java");
            // The test class loader is the parent, so the loaded server can use the same
            // HttpServer classes as this test.
            standIn = new URLClassLoader(new URL[]{out.toURI().toURL()}, getClass().getClassLoader()).loadClass("WeatherServer");
        }
        // The server's static start(int, String) is called by reflection; port 0 lets the system
        // pick a free port.
        server = (HttpServer) standIn.getMethod("start", int.class, String.class).invoke(null, 0, "stubs/weather-cities.txt");
        // The base URL uses the port actually bound, read from the server.
        LauncherState.weatherBaseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        ShadowPausedAsyncTask.overrideExecutor(background);
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.teltavo.modernlauncher", Context.MODE_PRIVATE);
    }

    @After
    public void stopStandIn() {
        // A delay of 0 stops the server at once and frees its port for the next test.
        server.stop(0);
    }

    private static ActivityController<Launcher> weatherPage() {
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        Launcher.viewPager.setCurrentItem(3, false);
        // Idle so the weather page's posted work runs before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private void finishFetch() {
        // The background fetch runs first, then idling the main looper delivers its result to the
        // views.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View saveButton(WeatherActivity screen) {
        // The save button is the fourth child of the activity's root layout.
        return ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(3);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(text((TextView) view))) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The page's top-right pixel, drawn after the window is laid out at this width. */
    private static int topRightPixel(View window, int width) {
        // The window is measured and laid out again at the new width, keeping its height, so the
        // page redraws at that size.
        window.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.EXACTLY));
        window.layout(0, 0, width, window.getHeight());
        View page = (View) WeatherFragment.titleText.getParent();
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(bitmap));
        // The pixel 2 px in from the top-right corner, where the tinted arc is drawn.
        return bitmap.getPixel(page.getWidth() - 2, 2);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void weatherPageShowsStoredWeatherAndDayNamesAndItsClockFollowsTime() {
        prefs.edit().putString(LauncherState.tempCityKey, "London").putString(LauncherState.tempConditionKey, "Clouds")
                .putInt(LauncherState.tempCurrentKey, 12).putInt(LauncherState.tempMinKey, 9).putInt(LauncherState.tempMaxKey, 13).apply();
        View window = weatherPage().get().getWindow().getDecorView();
        // The top-right corner's tinted arc follows the page to a half-width window (split screen).
        int width = window.getWidth();
        assertNotEquals(0, Color.alpha(topRightPixel(window, width)));
        assertNotEquals(0, Color.alpha(topRightPixel(window, width / 2)));
        assertEquals("London", text(WeatherFragment.titleText));
        assertEquals("Clouds", text(WeatherFragment.subtitleText));
        assertEquals("12°C", text(WeatherFragment.tempText));
        // Day 1 shows the stored minimum and maximum, 9 and 13.
        assertEquals("9-13°C", text(WeatherFragment.day1Range));
        assertEquals("9-15°C", text(WeatherFragment.day4Range));
        TextView[] days = {WeatherFragment.day1Label, WeatherFragment.day2Label, WeatherFragment.day3Label, WeatherFragment.day4Label};
        // Day labels 1 to 4 must match ViewStyler.dayName for the same offsets.
        for (int i = 0; i < 4; i++) assertEquals(ViewStyler.dayName(i + 1), text(days[i]));
        // Stale texts are brought back to the clock by the next 5 s tick.
        WeatherFragment.dateText.setText("");
        WeatherFragment.timeText.setText("");
        // One 5 s tick must bring both blanked texts back to the current date and time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(ViewStyler.currentDate(), text(WeatherFragment.dateText));
        assertEquals(ViewStyler.currentTime(), text(WeatherFragment.timeText));
    }

    @Test
    public void newCityAndUnitAreFetchedStoredAndShownInFahrenheit() {
        ActivityController<Launcher> launcher = weatherPage();
        WeatherFragment.titleText.performClick();
        Intent intent = shadowOf(launcher.get()).getNextStartedActivity();
        assertEquals(WeatherActivity.class.getName(), intent.getComponent().getClassName());
        // The Launcher is paused while WeatherActivity is in front, as in a real switch.
        launcher.pause();
        WeatherActivity screen = Robolectric.buildActivity(WeatherActivity.class, intent).setup().get();
        assertEquals("New York", text(screen.cityField));
        // Typed in lower case; the page later shows "London" with a capital.
        screen.cityField.setText("london");
        screen.fahrenheitButton.performClick();
        saveButton(screen).performClick();
        // The fetch runs only now; the activity finishes once its result is back.
        finishFetch();
        assertTrue(screen.isFinishing());
        launcher.resume();
        assertEquals("London", text(WeatherFragment.titleText));
        assertEquals("Clouds", text(WeatherFragment.subtitleText));
        // Stored 12, 9 and 13 C (11.6, 9.4, 13.2 rounded) shown in F.
        assertEquals("54°F", text(WeatherFragment.tempText));
        assertEquals("48-55°F", text(WeatherFragment.day1Range));
    }

    @Test
    public void refreshFetchesWhenDueAndOnlyStampsTheRefreshTimeWhenNot() {
        // The city is stored before the page is built, so the refresh fetches Paris.
        prefs.edit().putString(LauncherState.tempCityKey, "Paris").apply();
        weatherPage();
        WeatherFragment.rotateButton.performClick();
        finishFetch();
        assertEquals("Rain", text(WeatherFragment.subtitleText));
        assertEquals("14°C", text(WeatherFragment.tempText));
        // A successful fetch stores the time of the network call.
        String lastCall = prefs.getString(LauncherState.tempLastNetwCallTimeKey, null);
        assertNotNull(lastCall);
        // The refresh time is blanked, so the stamp checked below can only come from the second
        // tap.
        prefs.edit().putString(LauncherState.tempLastRefreshTimeKey, "").apply();
        WeatherFragment.rotateButton.performClick();
        // A tap right after a fetch queues no new fetch and leaves the network call time as it
        // was.
        assertFalse(background.hasQueuedTasks());
        assertEquals(lastCall, prefs.getString(LauncherState.tempLastNetwCallTimeKey, null));
        assertNotEquals("", prefs.getString(LauncherState.tempLastRefreshTimeKey, ""));
    }

    @Test
    public void offlineRefreshShowsTheConnectMessage() {
        Launcher launcher = weatherPage().get();
        // With no active network, a refresh must not fetch.
        shadowOf(launcher.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        WeatherFragment.rotateButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(background.hasQueuedTasks());
        assertTrue(shows(launcher.getWindow().getDecorView(), launcher.getString(R.string.connectToInternet)));
    }

    @Test
    public void emptyOrUnknownCityIsRefusedWithAMessageAndChangesNothing() {
        WeatherActivity screen = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        // Only spaces counts as empty: a message appears and no fetch is queued.
        screen.cityField.setText("  ");
        saveButton(screen).performClick();
        assertEquals(screen.getString(R.string.weatherEnterCity), ShadowToast.getTextOfLatestToast());
        assertFalse(background.hasQueuedTasks());
        // An unknown city with Fahrenheit chosen: the fetch finds nothing, the screen stays open,
        // and neither the city, the unit nor the changed flag is stored.
        screen.cityField.setText("Atlantis");
        screen.fahrenheitButton.performClick();
        saveButton(screen).performClick();
        finishFetch();
        assertEquals(screen.getString(R.string.weatherNotFound, "Atlantis"), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertFalse(prefs.contains(LauncherState.tempCityKey) || prefs.contains(LauncherState.tempUnitKey)
                || prefs.contains(LauncherState.weatherChangedKey));
    }

    @Test
    public void dateTapAsksForCalendarPermissionThenOpensTheInstalledCalendar() {
        Launcher launcher = weatherPage().get();
        WeatherFragment.dateText.performClick();
        // Without calendar permission the first tap only requests READ_CALENDAR, with request code
        // 23.
        ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        assertEquals(23, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_CALENDAR}, request.requestedPermissions);
        // Cleared so the next started activity can only come from the second tap.
        shadowOf(launcher).clearNextStartedActivities();
        launcher.onRequestPermissionsResult(23, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ComponentName calendar = new ComponentName("com.google.android.calendar", "com.android.calendar.AllInOneActivity");
        shadowOf(launcher.getPackageManager()).addActivityIfNotPresent(calendar);
        // The calendar app is added only after the grant, with a MAIN filter so it can be
        // resolved.
        shadowOf(launcher.getPackageManager()).addIntentFilterForActivity(calendar, new IntentFilter(Intent.ACTION_MAIN));
        WeatherFragment.dateText.performClick();
        // Once permission is granted, the same tap opens the installed calendar.
        assertEquals("com.google.android.calendar", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());
    }
}
