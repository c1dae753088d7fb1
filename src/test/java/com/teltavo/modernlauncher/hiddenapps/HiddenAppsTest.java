/*
 * Covers the hidden-apps screens: listing and unhiding apps stored in LauncherDatabase, the
 * three-page wizard that saves a 4-digit PIN with a security question, and the lock screen with
 * its forgot-password path. Each test starts a Launcher first so Launcher.preferences and
 * Launcher.appContext are set, then follows each recorded start intent by building that activity
 * from it. Views are found by their visible text, and idle advances the main looper by one second
 * so delayed tasks also run.
 */
package com.teltavo.modernlauncher.hiddenapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teltavo.modernlauncher.Launcher;
import com.teltavo.modernlauncher.R;
import com.teltavo.modernlauncher.c.LauncherDatabase;
import com.teltavo.modernlauncher.hiddenapps.activities.ConfigureActivity;
import com.teltavo.modernlauncher.hiddenapps.activities.HiddenAppsActivity;
import com.teltavo.modernlauncher.hiddenapps.activities.LockScreenActivity;
import com.teltavo.modernlauncher.hiddenapps.activities.ResetPassword;
import com.teltavo.modernlauncher.hiddenapps.activities.ResetPasswordLockScreen;
import com.teltavo.modernlauncher.hiddenapps.fragments.ThirdConfigureFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HiddenAppsTest {
    Launcher launcher;
    SharedPreferences prefs;

    @Before
    public void start() {
        // Starting the launcher fills the static preferences and appContext that the helpers and
        // assertions read.
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        prefs = Launcher.preferences;
    }

    static void idle() {
        // Moves the clock a full second, so tasks posted with a delay of up to that long run too,
        // not only those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Every view under root, root first. */
    static List<View> views(View root) {
        // Depth-first pre-order: a view, then each child's subtree in turn, so text returns the
        // first match in that order.
        List<View> all = new ArrayList<>(Arrays.asList(root));
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            all.addAll(views(((ViewGroup) root).getChildAt(i)));
        }
        return all;
    }

    static TextView text(View root, String text) {
        for (View view : views(root)) {
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                return (TextView) view;
            }
        }
        // A missing text gives null, and tap then throws on it.
        return null;
    }

    static void tap(View root, String text) {
        text(root, text).performClick();
        idle();
    }

    /** Presses keys on a PIN pad (LockScreenActivity or ResetPasswordLockScreen). */
    static void pressKeys(Activity activity, String digits) {
        // Each digit's label is looked up under nextLayResetUI and its parent, the key view, is
        // clicked; no idle runs between presses.
        for (char digit : digits.toCharArray()) {
            ((View) text(activity.findViewById(R.id.nextLayResetUI), String.valueOf(digit)).getParent()).performClick();
        }
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Removes the next recorded start, checks it targets type, and builds that activity with
        // the same intent so its extras arrive.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static View page(int index) {
        return ((FragmentPagerAdapter) ConfigureActivity.viewPager.getAdapter()).getItem(index).getView();
    }

    static void fill(View page, String first, String second) {
        List<EditText> fields = new ArrayList<>();
        // The first two EditTexts in tree order receive the values; a page with fewer than two
        // throws. Then Next is tapped and the looper idled.
        for (View view : views(page)) {
            if (view instanceof EditText) fields.add((EditText) view);
        }
        fields.get(0).setText(first);
        fields.get(1).setText(second);
        tap(page, "Next");
    }

    /** A fast finger swipe from right to left across the view. */
    static void swipeLeft(View view) {
        // Ten events on a 1080 px view: down at 972, eight moves stepping 108 px left every 10 ms
        // down to 108, and up there at 90 ms.
        float width = view.getWidth(), y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, width * 0.9f, y, 0));
        for (int i = 1; i <= 8; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, width * (0.9f - i * 0.1f), y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 90, MotionEvent.ACTION_UP, width * 0.1f, y, 0));
    }

    static void install(String pkg, String activity, String label) {
        ComponentName component = new ComponentName(pkg, activity);
        // addActivityIfNotPresent hands back the ActivityInfo, whose label is set; the
        // MAIN/LAUNCHER filter makes launcher queries return the activity.
        shadowOf(Launcher.appContext.getPackageManager()).addActivityIfNotPresent(component).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(Launcher.appContext.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void listsHiddenAppsWithoutLockAndUnhidingReturnsThem() {
        install("com.example.maps", "com.example.maps.Main", "Maps");
        install("com.example.notes", "com.example.notes.Main", "Notes");
        LauncherDatabase database = new LauncherDatabase(launcher).open();
        // Hidden entries use the activity##package form.
        database.addHiddenApp("com.example.notes.Main##com.example.notes");
        database.addHiddenApp("com.example.maps.Main##com.example.maps");
        database.close();

        HiddenAppsActivity hidden = Robolectric.buildActivity(HiddenAppsActivity.class).setup().get();
        // No PIN is configured yet, so opening the screen starts no lock screen.
        assertNull(shadowOf(hidden).getNextStartedActivity());
        ListView list = HiddenAppsActivity.listView;
        // Maps shows as row 0 and Notes as row 1, though Notes was added first.
        assertEquals(2, list.getChildCount());
        assertTrue(text(list.getChildAt(1), "Notes") != null);

        // Unhiding Maps puts it back among the launcher's views while Notes stays off them.
        tap(list.getChildAt(0), "Unhide");
        View launcherViews = launcher.getWindow().getDecorView();
        assertTrue(text(launcherViews, "Maps") != null && text(launcherViews, "Notes") == null);
        // Opened again to read the table after the change made by the screen.
        database.open();
        assertEquals(Arrays.asList("com.example.notes.Main##com.example.notes"), database.getHiddenApps());
        assertEquals(1, list.getChildCount());
        tap(list.getChildAt(0), "Unhide");
        assertTrue(database.getHiddenApps().isEmpty());
        database.close();
        // With nothing hidden, the list is hidden and the empty text shown.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, HiddenAppsActivity.emptyText.getVisibility());
    }

    @Test
    public void lockIconLeadsToWizardWhichChecksAndSavesPinAndQuestion() {
        HiddenAppsActivity hidden = Robolectric.buildActivity(HiddenAppsActivity.class).setup().get();
        // With no PIN configured, the lock icon's dialog offers Set password.
        hidden.findViewById(R.id.setPassIv).performClick();
        tap(HiddenAppsActivity.dialogBack, "Set password");
        assertEquals(View.GONE, HiddenAppsActivity.dialogBack.getVisibility());
        ConfigureActivity wizard = next(hidden, ConfigureActivity.class);
        // A swipe before anything is filled leaves the pager on page 0; pages are left through
        // Next.
        swipeLeft(ConfigureActivity.viewPager);
        assertEquals(0, ConfigureActivity.viewPager.getCurrentItem());

        // A 3-digit PIN, then a mismatch, each raise a toast and stay on page 0; matching 4-digit
        // entries move to page 1.
        fill(page(0), "123", "123");
        assertEquals("Enter a 4-digit password", ShadowToast.getTextOfLatestToast());
        fill(page(0), "1234", "1243");
        assertEquals("Passwords do not match", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ConfigureActivity.viewPager.getCurrentItem());
        fill(page(0), "1234", "1234");
        assertEquals(1, ConfigureActivity.viewPager.getCurrentItem());

        // An empty answer is refused; a question with an answer moves to page 2.
        fill(page(1), "First pet?", "");
        assertEquals("Enter a question and an answer", ShadowToast.getTextOfLatestToast());
        fill(page(1), "First pet?", "Rex");
        assertEquals(2, ConfigureActivity.viewPager.getCurrentItem());
        // The pager ends its scroll in the next drawn frame; Robolectric draws none.
        ConfigureActivity.viewPager.computeScroll();
        // The third page shows the question typed on the second.
        assertEquals("First pet?", ThirdConfigureFragment.securityQuestionTv.getText().toString());
        // Done stores the PIN, the answer and the configuration flag, then finishes the wizard.
        tap(page(2), "Done");
        assertTrue(wizard.isFinishing());
        assertEquals("1234", prefs.getString("SAVED_PASSWORD", null));
        assertEquals("Rex", prefs.getString("SAVED_SECURITY_ANS", null));
        assertTrue(prefs.getBoolean("IS_CONFIGURATION_DONE", false));

        // Once configured, the same icon offers Change password instead.
        hidden.findViewById(R.id.setPassIv).performClick();
        assertTrue(text(HiddenAppsActivity.dialogBack, "Change password") != null);
    }

    @Test
    public void lockScreenTakesOnlyThePinAndForgotPasswordSetsANewOne() {
        // Seeds a finished configuration so opening HiddenAppsActivity starts the lock screen
        // straight away.
        prefs.edit().putString("SAVED_PASSWORD", "1234").putString("SAVED_SECURITY_QUE", "First pet?")
                .putString("SAVED_SECURITY_ANS", "Rex").putBoolean("IS_CONFIGURATION_DONE", true).commit();
        HiddenAppsActivity hidden = Robolectric.buildActivity(HiddenAppsActivity.class).setup().get();
        LockScreenActivity lock = next(hidden, LockScreenActivity.class);
        // A wrong 4-digit entry raises a toast, leaves no '*' mask on screen and keeps the lock
        // open.
        pressKeys(lock, "1243");
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertNull(text(lock.getWindow().getDecorView(), "*"));
        assertFalse(lock.isFinishing());

        tap(lock.getWindow().getDecorView(), "Forgot password?");
        ResetPassword reset = next(lock, ResetPassword.class);
        // textView4 shows the stored question; a wrong answer makes hintTv visible.
        assertEquals("First pet?", ((TextView) reset.findViewById(R.id.textView4)).getText().toString());
        ((EditText) reset.findViewById(R.id.editText)).setText("Max");
        reset.findViewById(R.id.doneBtn).performClick();
        assertEquals(View.VISIBLE, reset.findViewById(R.id.hintTv).getVisibility());
        ((EditText) reset.findViewById(R.id.editText)).setText("rex");
        reset.findViewById(R.id.doneBtn).performClick();

        ResetPasswordLockScreen setPin = next(reset, ResetPasswordLockScreen.class);
        // The new PIN is entered twice, then both reset screens finish.
        pressKeys(setPin, "5678");
        pressKeys(setPin, "5678");
        assertTrue(setPin.isFinishing() && reset.isFinishing());
        // The still-open lock screen now accepts 5678, finishing with the vibrator running; the
        // idle lets a second pass between presses.
        pressKeys(lock, "567");
        idle();
        pressKeys(lock, "8");
        assertTrue(lock.isFinishing());
        assertTrue(shadowOf((Vibrator) lock.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }
}
