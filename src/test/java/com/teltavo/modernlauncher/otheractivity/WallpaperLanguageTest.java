/*
 * Robolectric tests for the wallpaper and language choices made from the home page's settings
 * overlay. find() and tap() locate views by their visible text, and openFromSettings() taps
 * Settings, then a row, then builds whatever activity the Launcher started. Wallpapers are
 * compared through the draw-call descriptions that Robolectric records, by drawing a WallPaperView
 * with the expected number at the same size. The language test changes the JVM's default locale,
 * which restoreLocale resets after each test.
 */
package com.teltavo.modernlauncher.otheractivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.teltavo.modernlauncher.Launcher;
import com.teltavo.modernlauncher.LauncherState;
import com.teltavo.modernlauncher.R;
import com.teltavo.modernlauncher.customviews.WallPaperView;
import com.teltavo.modernlauncher.hiddenapps.activities.HiddenAppsActivity;
import com.teltavo.modernlauncher.music.HomeFragment;
import com.teltavo.modernlauncher.music.WeatherFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class WallpaperLanguageTest {
    final Context app = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file the app uses, so flags written here are seen by the Launcher.
     */
    final SharedPreferences prefs = app.getSharedPreferences("com.teltavo.modernlauncher", Context.MODE_PRIVATE);

    @After
    public void restoreLocale() {
        // The default locale is global to the JVM, so without this reset later tests would format
        // in the language chosen here.
        Locale.setDefault(Locale.US);
    }

    static TextView find(View view, String text) {
        // Depth-first in child order, returning the first TextView whose text matches exactly.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void tap(View root, String text) {
        View target = find(root, text);
        // The label may have no listener of its own, so this climbs to the nearest parent that has
        // one; if the text is not found, target is null and this throws.
        while (!target.hasOnClickListeners()) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    /** Opens settings on the home page, taps the row and starts the screen it asks for. */
    <T extends Activity> T openFromSettings(Launcher launcher, int row, Class<T> screen) {
        tap(launcher.getWindow().getDecorView(), app.getString(R.string.settings));
        tap(LauncherState.overlayPanel, app.getString(row));
        // The new activity is built with the intent the Launcher started, so it sees the same
        // extras.
        return Robolectric.buildActivity(screen, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    /** What the view draws, as Robolectric records it. */
    static String drawing(View view) {
        // The view must already be laid out; a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return shadowOf(bitmap).getDescription();
    }

    String wallpaper(int number, View sizedLike) {
        // The expected picture is a WallPaperView with that number, laid out at the compared
        // view's size so both drawings match in size.
        WallPaperView view = new WallPaperView(app, number, "00FF00");
        view.layout(0, 0, sizedLike.getWidth(), sizedLike.getHeight());
        return drawing(view);
    }

    @Test
    public void chosenWallpaperShowsBehindThePagesInHiddenAppsAndInTheSettingsRow() {
        // Committed before the Launcher is built, so its startup reads this value.
        prefs.edit().putBoolean("IS_TERM_CONDITION_DIALOG_OPEN", false).commit();
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        Launcher launcher = controller.get();
        // The background is the first child of the pager's parent, drawn behind the pages.
        View background = ((ViewGroup) Launcher.viewPager.getParent()).getChildAt(0);
        // With no choice stored, the background draws as wallpaper 4.
        assertEquals(wallpaper(4, background), drawing(background));

        BackGroundWallpaper picker = openFromSettings(launcher, R.string.background, BackGroundWallpaper.class);
        for (int number = 1; number <= 11; number++) {
            assertNotNull(find(picker.getWindow().getDecorView(), app.getString(R.string.wallpaper) + " " + number));
        }
        // The Launcher is paused while the picker is in front, and resumed after the pick, as a
        // real switch would do.
        controller.pause();
        tap(picker.getWindow().getDecorView(), app.getString(R.string.wallpaper) + " 8");
        assertTrue(picker.isFinishing());
        controller.resume();

        // Wallpapers 4 and 8 must draw differently, or the next check would prove nothing.
        assertNotEquals(wallpaper(4, background), wallpaper(8, background));
        assertEquals(wallpaper(8, background), drawing(background));
        assertNotNull(find(LauncherState.overlayPanel, app.getString(R.string.wallpaper) + " 8"));
        Robolectric.buildActivity(HiddenAppsActivity.class).setup();
        // HiddenAppsActivity's own wallpaper view uses the same stored choice.
        assertEquals(wallpaper(8, HiddenAppsActivity.wallPaper), drawing(HiddenAppsActivity.wallPaper));
    }

    @Test
    public void chosenLanguageFormatsTheWeatherPageAlsoAfterARestart() {
        prefs.edit().putBoolean("IS_TERM_CONDITION_DIALOG_OPEN", false).commit();
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        Launcher launcher = controller.get();
        LanguageActivity screen = openFromSettings(launcher, R.string.language, LanguageActivity.class);
        ListView list = screen.findViewById(R.id.listViewLanguage);
        assertEquals(23, list.getCount());
        // Row 4 of the 23 languages is French, labelled in French and in English.
        assertEquals("français (French)", ((TextView) list.getChildAt(4)).getText().toString());

        shadowOf(list).performItemClick(4);
        assertEquals(app.getString(R.string.languageset), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals("français (French)", prefs.getString("LANGUAGE_NAME", null));
        // Resuming applies the chosen language, after which the date tile's month and year are
        // formatted in French.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new SimpleDateFormat("MMM yyyy", Locale.FRENCH).format(Calendar.getInstance().getTime()), HomeFragment.tileSubtitleText.getText().toString());

        // The default locale is reset and a new Launcher built, so French below can only come from
        // the stored choice.
        Locale.setDefault(Locale.US);
        Robolectric.buildActivity(Launcher.class).setup();
        tap(Launcher.activity.getWindow().getDecorView(), app.getString(R.string.settings));
        assertNotNull(find(LauncherState.overlayPanel, "français (French)"));
        Launcher.viewPager.setCurrentItem(3, false);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        // The first day label is tomorrow's short day name in French.
        assertEquals(new SimpleDateFormat("EEE", Locale.FRENCH).format(tomorrow.getTime()), WeatherFragment.day1Label.getText().toString());
        assertEquals(new SimpleDateFormat("dd MMM", Locale.FRENCH).format(Calendar.getInstance().getTime()), WeatherFragment.dateText.getText().toString());
    }
}
