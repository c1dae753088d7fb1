/*
 * Drives the Launcher activity under Robolectric on a 360x640dp xxhdpi screen to check the
 * settings panel, its theme colour and animation rows, and the first-run prompts for terms,
 * default launcher and rating. Helpers find views by their visible text and click the nearest
 * clickable ancestor, so tests follow the labels a user reads rather than view ids. State passes
 * through static fields on LauncherState and Launcher and through the app's SharedPreferences,
 * which tests seed before starting the activity and read afterwards.
 */
package com.teltavo.modernlauncher.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltavo.modernlauncher.Launcher;
import com.teltavo.modernlauncher.LauncherState;
import com.teltavo.modernlauncher.R;
import com.teltavo.modernlauncher.hiddenapps.activities.HiddenAppsActivity;
import com.teltavo.modernlauncher.music.HomeFragment;
import com.teltavo.modernlauncher.music.MusicFragment;
import com.teltavo.modernlauncher.otheractivity.BackGroundWallpaper;
import com.teltavo.modernlauncher.otheractivity.LanguageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SettingsTest {
    final Context app = RuntimeEnvironment.getApplication();
    /**
     * The preference file the launcher itself reads and writes, so a flag seeded here is seen by
     * the next start.
     */
    final SharedPreferences prefs = app.getSharedPreferences("com.teltavo.modernlauncher", Context.MODE_PRIVATE);
    static final String STORE = "market://details?id=com.teltavo.modernlauncher";

    /** The last view in the tree showing this text. */
    static TextView find(View view, String text) {
        // Later matches overwrite earlier ones in depth-first order, so when a label appears twice
        // the last one wins; null when nothing matches.
        TextView found = view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? (TextView) view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView child = find(((ViewGroup) view).getChildAt(i), text);
                found = child != null ? child : found;
            }
        }
        return found;
    }

    /** A tap on the text: the nearest view that handles clicks gets it. */
    static void tap(View view, String text) {
        View target = find(view, text);
        // If the text is absent, target is null and the loop throws; a label with no clickable
        // ancestor also ends in an exception rather than a silent no-op.
        while (!target.hasOnClickListeners()) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    String text(int id) {
        return app.getString(id);
    }

    Launcher start() {
        return Robolectric.buildActivity(Launcher.class).setup().get();
    }

    static void idle() {
        // Runs the main-looper tasks due now, such as posted recreations and layout passes,
        // without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    Launcher startPastTerms() {
        // Clearing this flag skips the terms screen; commit writes at once so the launcher reads
        // it on start.
        prefs.edit().putBoolean("IS_TERM_CONDITION_DIALOG_OPEN", false).commit();
        return start();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void panelOpensFromBothControlsClosesAndItsRowsStartTheirScreens() {
        Launcher launcher = startPastTerms();
        TextView label = find(launcher.getWindow().getDecorView(), text(R.string.settings));
        ViewGroup home = (ViewGroup) label.getParent();
        // The sibling just before the Settings label is the second control that opens the panel;
        // clicking the panel itself closes it again.
        home.getChildAt(home.indexOfChild(label) - 1).performClick();
        assertEquals(View.VISIBLE, LauncherState.overlayPanel.getVisibility());
        LauncherState.overlayPanel.performClick();
        assertEquals(View.GONE, LauncherState.overlayPanel.getVisibility());
        label.performClick();
        assertEquals(View.VISIBLE, LauncherState.overlayPanel.getVisibility());
        // Outside its outline the panel's frame is see-through, over the page behind it.
        idle();
        View frame = ((ViewGroup) LauncherState.overlayPanel.getChildAt(0)).getChildAt(0);
        // The idle above gives the frame a laid-out size, since createBitmap rejects a zero width
        // or height; NATIVE graphics mode is what makes the drawn pixels real.
        Bitmap drawn = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(drawn));
        assertEquals(0, Color.alpha(drawn.getPixel(0, 0)));

        // getNextStartedActivity removes each intent it returns, so every tap below is checked
        // against exactly the start it caused, in order.
        ShadowActivity shadow = shadowOf(launcher);
        tap(LauncherState.overlayPanel, text(R.string.background));
        assertEquals(BackGroundWallpaper.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        tap(LauncherState.overlayPanel, text(R.string.hiddenApps));
        assertEquals(HiddenAppsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        tap(LauncherState.overlayPanel, text(R.string.language));
        assertEquals(LanguageActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        tap(LauncherState.overlayPanel, text(R.string.rateUs));
        assertEquals(STORE, shadow.getNextStartedActivity().getDataString());
        tap(LauncherState.overlayPanel, text(R.string.moreApp));
        assertTrue(shadow.getNextStartedActivity().getSelector().hasCategory(Intent.CATEGORY_APP_MARKET));
        tap(LauncherState.overlayPanel, text(R.string.share));
        // Share is wrapped in a chooser, so the SEND intent is read from the chooser's
        // EXTRA_INTENT; its text ends with STORE.
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
        tap(LauncherState.overlayPanel, text(R.string.feedback));
        Intent feedback = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto:", feedback.getDataString());
    }

    @Test
    public void swatchAndMoreColoursStoreTheThemeColourAndTheRecreatedLauncherUsesIt() {
        Launcher launcher = startPastTerms();
        find(launcher.getWindow().getDecorView(), text(R.string.settings)).performClick();
        tap(LauncherState.overlayPanel, text(R.string.themeColor));
        assertEquals(View.VISIBLE, LauncherState.appInfoPanel.getVisibility());
        // The More colours label sits two levels below the container of swatch rows; the first
        // child of the first row is the swatch clicked.
        ViewGroup swatches = (ViewGroup) find(LauncherState.appInfoPanel, text(R.string.moreColors)).getParent().getParent();
        ((ViewGroup) swatches.getChildAt(0)).getChildAt(0).performClick();
        // The pick posts a recreate; idling runs it, so Launcher.activity then refers to a new
        // instance and later steps must use it.
        idle();
        assertEquals("FF5E3A", prefs.getString("THEME_COLOR", null));
        assertEquals("FF5E3A", Launcher.accentColor);
        assertTrue(Launcher.activity != launcher);

        find(Launcher.activity.getWindow().getDecorView(), text(R.string.settings)).performClick();
        tap(LauncherState.overlayPanel, text(R.string.themeColor));
        tap(LauncherState.appInfoPanel, text(R.string.moreColors));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Accepting the dialog without touching the picker stores 00FF00 as the accent once the
        // recreate runs.
        idle();
        assertEquals("00FF00", Launcher.accentColor);
    }

    @Test
    public void animationRowStopsAndRestartsThePagesAnimations() {
        Launcher launcher = startPastTerms();
        find(launcher.getWindow().getDecorView(), text(R.string.settings)).performClick();
        // Stopping stores false under animationStatusKey and, after the recreate, the petal, map
        // line and disc views carry no animation.
        tap(LauncherState.overlayPanel, text(R.string.StopAnimation));
        idle();
        // The default of true makes this fail if the key was never written.
        assertFalse(prefs.getBoolean(LauncherState.animationStatusKey, true));
        assertNull(HomeFragment.petalView.getAnimation());
        assertNull(HomeFragment.mapHorizontalLine.getAnimation());
        assertNull(MusicFragment.discView.getAnimation());

        find(Launcher.activity.getWindow().getDecorView(), text(R.string.settings)).performClick();
        // While stopped, the panel shows the Animationstoped text and offers the row that starts
        // animations again.
        assertNotNull(find(LauncherState.overlayPanel, text(R.string.Animationstoped)));
        tap(LauncherState.overlayPanel, text(R.string.StartAnimation));
        idle();
        assertNotNull(HomeFragment.petalView.getAnimation());
        assertNotNull(HomeFragment.mapHorizontalLine.getAnimation());
        assertNotNull(MusicFragment.discView.getAnimation());
    }

    @Test
    public void firstStartShowsTheTermsThatContinueClosesOnlyWhenTheBoxIsTicked() {
        // Nothing is seeded, so this is a first run and the terms panel shows.
        start();
        assertEquals(View.VISIBLE, LauncherState.appInfoPanel.getVisibility());
        tap(LauncherState.appInfoPanel, text(R.string.continu));
        assertEquals(View.VISIBLE, LauncherState.appInfoPanel.getVisibility());
        // Clicking the agree text ticks the box; before that, Continue left the panel open.
        find(LauncherState.appInfoPanel, text(R.string.i_agree_to_terms)).performClick();
        tap(LauncherState.appInfoPanel, text(R.string.continu));
        assertEquals(View.GONE, LauncherState.appInfoPanel.getVisibility());
        assertFalse(prefs.getBoolean("IS_TERM_CONDITION_DIALOG_OPEN", true));
        // The stored false flag means a later start shows no terms, so no Continue text is found.
        start();
        assertNull(find(LauncherState.appInfoPanel, text(R.string.continu)));
    }

    @Test
    public void defaultLauncherPromptShowsAgainAfterNoAndYesOpensTheHomeChooser() {
        // Registers a second HOME handler in the package manager; with it present the
        // default-launcher prompt appears once the terms are skipped.
        ResolveInfo other = new ResolveInfo();
        other.activityInfo = new ActivityInfo();
        other.activityInfo.packageName = "other.home";
        other.activityInfo.name = "other.home.Home";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), other);
        startPastTerms();
        // No only closes the prompt for now: the next start asks again.
        tap(LauncherState.appInfoPanel, text(R.string.no));
        assertEquals(View.GONE, LauncherState.appInfoPanel.getVisibility());
        Launcher launcher = start();
        assertNotNull(find(LauncherState.appInfoPanel, text(R.string.make_default_launcher)));
        // Yes closes the panel and starts an intent with the HOME category; later starts no longer
        // ask.
        tap(LauncherState.appInfoPanel, text(R.string.yes));
        assertEquals(View.GONE, LauncherState.appInfoPanel.getVisibility());
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertTrue(chooser.hasCategory(Intent.CATEGORY_HOME));
        start();
        assertNull(find(LauncherState.appInfoPanel, text(R.string.make_default_launcher)));
    }

    @Test
    public void ratePromptShowsAgainAfterRemindLaterAndRateOpensTheStore() {
        Launcher first = startPastTerms();
        tap(LauncherState.appInfoPanel, text(R.string.remindLater));
        assertEquals(View.GONE, LauncherState.appInfoPanel.getVisibility());
        // A recreate (theme, animation, language) is not a start: no prompt.
        first.recreate();
        idle();
        assertEquals(View.GONE, LauncherState.appInfoPanel.getVisibility());
        // A new activity counts as a start, so the rating prompt returns and Rate us opens STORE;
        // once rated, a further start shows nothing.
        Launcher launcher = start();
        tap(LauncherState.appInfoPanel, text(R.string.rateUs));
        assertEquals(View.GONE, LauncherState.appInfoPanel.getVisibility());
        assertEquals(STORE, shadowOf(launcher).getNextStartedActivity().getDataString());
        start();
        assertEquals(View.GONE, LauncherState.appInfoPanel.getVisibility());
    }
}
