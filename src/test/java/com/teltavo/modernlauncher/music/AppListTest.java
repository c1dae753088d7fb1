/*
 * Tests the launcher's app list page and home tiles against a package manager seeded with Zeta,
 * alpha and Mango, with Mango stored as hidden before the launcher starts. Tests click rows and
 * tiles found by text or by their APP_NAME tag, then read the intent the application recorded or
 * the labels now in LayoutSwitcher.appLayout. Popups are answered through
 * LauncherState.appInfoPanel; binding another app goes through BindAppActivity, after which the
 * launcher is recreated and Launcher.activity changes.
 */
package com.teltavo.modernlauncher.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltavo.modernlauncher.Launcher;
import com.teltavo.modernlauncher.LauncherState;
import com.teltavo.modernlauncher.R;
import com.teltavo.modernlauncher.ViewStyler;
import com.teltavo.modernlauncher.bindappactivity.BindAppActivity;
import com.teltavo.modernlauncher.c.LauncherDatabase;
import com.teltavo.modernlauncher.hiddenapps.activities.HiddenAppsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppListTest {
    final PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
    ActivityController<Launcher> controller;
    Launcher launcher;

    /** Three apps, Mango hidden; the launcher lists itself too. */
    @Before
    public void start() throws Exception {
        // Installed before the launcher starts so its first list build already sees them.
        install("com.zeta", "Zeta");
        install("com.alpha", "alpha");
        install("com.mango", "Mango");
        LauncherDatabase database = new LauncherDatabase(RuntimeEnvironment.getApplication()).open();
        // Stored before start, so Mango is left out of the list.
        database.addHiddenApp("com.mango.Main##com.mango");
        database.close();
        controller = Robolectric.buildActivity(Launcher.class).setup();
        launcher = controller.get();
    }

    void install(String pkg, String label) throws Exception {
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        shadowOf(packageManager).addActivityIfNotPresent(component).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(packageManager).addIntentFilterForActivity(component, filter);
    }

    static View find(View view, Predicate<View> match) {
        if (match.test(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    /** The view holding the text: a dialog button or an app's row. */
    static View labelled(View root, String text) {
        // Returns the parent of the matching TextView, the row or button holding it; a missing
        // text throws.
        return (View) find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())).getParent();
    }

    static View tile(String appName) {
        // Tiles carry their app name as a tag keyed by R.string.APP_NAME; the first in depth-first
        // order is returned, or null.
        return find(HomeFragment.rootLayout, v -> appName.equals(v.getTag(R.string.APP_NAME)));
    }

    static List<String> labels() {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < LayoutSwitcher.appLayout.getChildCount(); i++) {
            // Each row's second child holds its label.
            labels.add(((TextView) ((ViewGroup) LayoutSwitcher.appLayout.getChildAt(i)).getChildAt(1)).getText().toString());
        }
        return labels;
    }

    Intent next() {
        // Read from the application's shadow, so starts made by any activity, including recreated
        // ones, are seen.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    void press(String text) {
        labelled(LauncherState.appInfoPanel, text).performClick();
    }

    /** Picks an app in BindAppActivity, started by the intent, and lets the launcher rebuild. */
    void bind(Intent intent, String label) {
        assertEquals(BindAppActivity.class.getName(), intent.getComponent().getClassName());
        BindAppActivity bindApp = Robolectric.buildActivity(BindAppActivity.class, intent).setup().get();
        labelled(bindApp.getWindow().getDecorView(), label).performClick();
        // Runs the posted work that rebuilds the launcher after the pick.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bindApp.isFinishing());
    }

    @Test
    public void listShowsInstalledAppsByNameWithoutHiddenOnes() {
        // The labels sort ignoring case: lower-case alpha comes before Modern Launcher, which a
        // plain case-sensitive order would not allow.
        assertEquals(Arrays.asList("alpha", "Modern Launcher", "Zeta"), labels());
        assertEquals(View.GONE, LayoutSwitcher.ringSpinAnim.getVisibility());
    }

    @Test
    public void settingsIconSwitchesBetweenListAndGrid() {
        // The list/grid control is the second child of the list's grandparent.
        View typeIcon = ((ViewGroup) LayoutSwitcher.appLayout.getParent().getParent()).getChildAt(1);
        typeIcon.performClick();
        press(launcher.getString(R.string.gridType));
        assertEquals(View.GONE, LauncherState.appInfoPanel.getVisibility());
        assertEquals(4, LayoutSwitcher.appLayout.getColumnCount());
        // Four columns each take a quarter of the display width: a 1080 px display gives 270 px
        // cells.
        assertEquals(Launcher.displayWidth / 4, LayoutSwitcher.appLayout.getChildAt(0).getLayoutParams().width);
        assertEquals(Arrays.asList("alpha", "Modern Launcher", "Zeta"), labels());

        typeIcon.performClick();
        press(launcher.getString(R.string.listType));
        assertEquals(1, LayoutSwitcher.appLayout.getColumnCount());
        typeIcon.performClick();
        // Cancel closes the chooser and keeps LIST_TYPE, the last choice stored.
        press(launcher.getString(android.R.string.cancel));
        assertEquals(View.GONE, LauncherState.appInfoPanel.getVisibility());
        assertEquals("LIST_TYPE", Launcher.preferences.getString("LIST_SELECTED_TYPE", null));
    }

    @Test
    public void tapLaunchesTheApp() {
        labelled(LayoutSwitcher.appLayout, "Zeta").performClick();
        assertEquals(new ComponentName("com.zeta", "com.zeta.Main"), next().getComponent());
    }

    @Test
    public void swipeLeftOnTheListGoesHomeAndVerticalScrollDoesNot() {
        Launcher.viewPager.setCurrentItem(0, false);
        View list = (View) LayoutSwitcher.appLayout.getParent();
        // Page 0 is the list: a drag of 10 px across and 600 px down keeps it there, while one of
        // 600 px left and 10 px down goes to page 1.
        fling(list, 500, 900, 510, 300);
        assertEquals(0, Launcher.viewPager.getCurrentItem());
        fling(list, 900, 500, 300, 510);
        assertEquals(1, Launcher.viewPager.getCurrentItem());
    }

    static void fling(View view, float fromX, float fromY, float toX, float toY) {
        // Down, a move at the midpoint, then up, over 40 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void hideRemovesTheAppAndHiddenAppsListsIt() {
        labelled(LayoutSwitcher.appLayout, "Zeta").performLongClick();
        press(launcher.getString(R.string.hideApp));
        assertEquals(launcher.getString(R.string.appHided), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, LauncherState.appInfoPanel.getVisibility());
        assertEquals(Arrays.asList("alpha", "Modern Launcher"), labels());

        Robolectric.buildActivity(HiddenAppsActivity.class).setup();
        // Two entries: Mango from setup and the Zeta just hidden.
        assertEquals(2, HiddenAppsActivity.listView.getAdapter().getCount());
    }

    @Test
    public void uninstallAndAppInfoOpenSystemScreensAndTheListFollowsOnReturn() throws Exception {
        labelled(LayoutSwitcher.appLayout, "Zeta").performLongClick();
        press(launcher.getString(R.string.uninstallApp));
        Intent uninstall = next();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        // Data URIs use the package: scheme with the package name.
        assertEquals("package:com.zeta", uninstall.getDataString());

        labelled(LayoutSwitcher.appLayout, "alpha").performLongClick();
        press(launcher.getString(R.string.appInfo));
        Intent details = next();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.alpha", details.getDataString());

        // Removing the activity and its package mimics an uninstall; the list rebuilds on resume
        // and IS_PACKAGE_ADDED_REMOVED is stored as false.
        shadowOf(packageManager).removeActivity(new ComponentName("com.zeta", "com.zeta.Main"));
        shadowOf(packageManager).removePackage("com.zeta");
        controller.pause().resume();
        assertEquals(Arrays.asList("alpha", "Modern Launcher"), labels());
        assertFalse(Launcher.preferences.getBoolean("IS_PACKAGE_ADDED_REMOVED", true));

        // An app installed from elsewhere joins the list on return.
        install("com.beta", "Beta");
        // After the package-added broadcast, the next resume rebuilds the list with Beta in label
        // order.
        launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.beta")));
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().resume();
        assertEquals(Arrays.asList("alpha", "Beta", "Modern Launcher"), labels());
    }

    @Test
    public void missingTileAppOffersItsStorePageOrBindsAnotherApp() {
        // The first tile's app is not installed, so tapping it offers its store page or a change
        // of app.
        tile("Phone").performClick();
        press(launcher.getString(R.string.installApp));
        Intent store = next();
        assertEquals("market://details?id=com.lw.win10dialer", store.getDataString());
        assertEquals(View.GONE, LauncherState.appInfoPanel.getVisibility());

        tile("Phone").performClick();
        press(launcher.getString(R.string.changeApp));
        // Binding Mango to tile 0 stores its activity##package key and recreates the launcher; a
        // hidden app can still be bound.
        bind(next(), "Mango");
        assertEquals("com.mango.Main##com.mango", Launcher.appEntries.get(0).getIcon());
        assertTrue(Launcher.activity != launcher);
        tile("Mango").performClick();
        assertEquals(new ComponentName("com.mango", "com.mango.Main"), next().getComponent());
    }

    @Test
    public void tileCardOpensAppInfoAndChangeAppBindsOnlyItsTile() {
        // A long press on an installed tile offers app info and Change app.
        tile("Gmail").performLongClick();
        press(launcher.getString(R.string.appInfo));
        Intent details = next();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.google.android.gm", details.getDataString());

        tile("Gmail").performLongClick();
        press(launcher.getString(R.string.changeApp));
        bind(next(), "alpha");
        // The chosen app takes tile 1's label, and the tile is then found by that name.
        assertEquals("alpha", Launcher.appEntries.get(1).getLabel());
        assertNotNull(tile("alpha"));

        // After a tile's app starts, the not-found card of a calendar tap binds no tile.
        tile("alpha").performClick();
        // Clears the app launch so the next read returns the binding intent from the calendar
        // path.
        next();
        Launcher.preferences.edit().putBoolean(LauncherState.calendarPermGrantedKey, true).apply();
        HomeFragment.tileTitleText.performClick();
        press(launcher.getString(R.string.changeApp));
        bind(next(), "Zeta");
        assertNotNull(tile("alpha"));
        // Neither tile changed: alpha stays and Zeta sits on no tile.
        assertNull(tile("Zeta"));
    }

    @Test
    public void startFirstAvailableTakesTheFirstInstalledElseTheStorePageOfItsCategory() {
        // Alternatives are split by |; the missing first entry is passed over and alpha, the first
        // installed, starts rather than Zeta.
        ViewStyler.startFirstAvailable(launcher, "com.missing.Main##com.missing|com.alpha|com.zeta");
        assertEquals(new ComponentName("com.alpha", "com.alpha.Main"), next().getComponent());

        // With the app absent, the install prompt opens the store page of the package after ##.
        ViewStyler.startFirstAvailable(launcher, "com.android.calendar.AllInOneActivity##com.google.android.calendar");
        press(launcher.getString(R.string.installApp));
        assertEquals("market://details?id=com.google.android.calendar", next().getDataString());

        // A bare package name with no ## reaches the same prompt.
        ViewStyler.startFirstAvailable(launcher, "com.whatsapp");
        press(launcher.getString(R.string.installApp));
        assertEquals("market://details?id=com.whatsapp", next().getDataString());
    }
}
