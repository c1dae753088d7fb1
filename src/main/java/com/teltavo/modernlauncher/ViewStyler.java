/*
 * Static helpers with no state of their own, called from the pages, dialogs and activities. The
 * formatting helpers build date, time, lunar, temperature and duration texts from the current
 * clock and plain arithmetic. App launching follows one path: a '|'-joined list of candidates is
 * tried in order through intentFor, and the first installed one is started, given its icon or
 * named. Prompt scheduling keeps a start counter and a show mark per prompt in the shared
 * preferences file; isPromptDue advances the counter and the two reset helpers rewind it.
 */
package com.teltavo.modernlauncher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.icu.util.ChineseCalendar;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.support.design.widget.Snackbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.modernlauncher.dialogs.AppNotFoundDialog;
import com.teltavo.modernlauncher.model.AppInfo;
import com.teltavo.modernlauncher.stubs.AnalyticsTracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers that the pages, dialogs and activities share: text styling, battery, date and
 * weather texts, messages and app launching.
 */
public class ViewStyler {

    /**
     * Sets the text size in pixels and the launcher's narrow typeface, bold when asked.
     */
    public static void applyTextStyle(Context context, int sizePx, TextView textView, boolean bold) {
        // Sizes are in pixels rather than sp, so values derived from displayWidth are used as they
        // are, unaffected by the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        textView.setTypeface(Typeface.create("sans-serif-condensed", bold ? Typeface.BOLD : Typeface.NORMAL));
    }

    /**
     * Called last by every activity: colours the status bar with the stored STATUS_BAR_COLOR.
     */
    public static void styleActivity(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences("com.teltavo.modernlauncher", Context.MODE_PRIVATE);
        // The stored value is six hex digits, so "#" is added before parsing; a malformed value
        // makes parseColor throw.
        activity.getWindow().setStatusBarColor(Color.parseColor("#" + preferences.getString("STATUS_BAR_COLOR", "000000")));
    }

    /**
     * Battery level from 0 to 100.
     */
    public static float batteryLevel(Context context) {
        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // The capacity property is already a percent; it is widened to float on return.
        return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    public static boolean isCharging(Context context) {
        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        return batteryManager.isCharging();
    }

    /**
     * Shifts today by daysAhead days, then formats in the default locale, so names follow the
     * language Launcher applied.
     */
    private static String format(String pattern, int daysAhead) {
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_YEAR rolls into the next month or year as needed, e.g. 31 Dec plus 1
        // gives 1 Jan.
        calendar.add(Calendar.DAY_OF_YEAR, daysAhead);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    public static String currentDate() {
        return format("dd MMM", 0);
    }

    public static String currentTime() {
        return format("HH:mm", 0);
    }

    public static String currentWeekday() {
        return format("EEEE", 0);
    }

    /**
     * The day of the Chinese lunar calendar as month/day, e.g. "10/26".
     */
    public static String currentLunar() {
        ChineseCalendar lunar = new ChineseCalendar(new Date());
        // MONTH is zero-based, hence the + 1.
        return (lunar.get(ChineseCalendar.MONTH) + 1) + "/" + lunar.get(ChineseCalendar.DAY_OF_MONTH);
    }

    /**
     * Short name of the weekday daysAhead days from today.
     */
    public static String dayName(int daysAhead) {
        return format("EEE", daysAhead);
    }

    /**
     * The home page's date tile: the day of the month, then month and year.
     */
    public static CharSequence getTileTitle() {
        return format("dd", 0);
    }

    public static CharSequence getTileSubtitle() {
        return format("MMM yyyy", 0);
    }

    /**
     * Celsius to Fahrenheit.
     */
    public static int convertTemperature(int celsius) {
        // celsius * 9 is an int, which is then divided as a float and rounded: 20 gives 36 + 32 =
        // 68, and -10 gives -18 + 32 = 14.
        return Math.round(celsius * 9 / 5f) + 32;
    }

    /**
     * The forecast range of a later day, spread around the current temperature.
     */
    public static int minTemperature(int current) {
        return current - 3;
    }

    public static int maxTemperature(int current) {
        return current + 3;
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which counts as offline.
        return info != null && info.isConnected();
    }

    /**
     * A Snackbar on the view in the given colour (six hex digits), dismissed by a tap on OK.
     */
    public static void showMessage(View view, String message, int duration, String color) {
        Snackbar snackbar = Snackbar.make(view, message, duration);
        snackbar.getView().setBackgroundColor(Color.parseColor("#" + color));
        // The listener holds the snackbar, so a tap on OK can dismiss it.
        snackbar.setAction(android.R.string.ok, new SnackbarDismissListener(snackbar));
        snackbar.show();
    }

    /**
     * Milliseconds as "mm:ss".
     */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        // Minutes are not wrapped into hours: 125000 ms gives "02:05", and 3725000 ms gives
        // "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Position as a percent of total, for the seek bar.
     */
    public static int progressOf(long position, long total) {
        // A total of zero or less gives 0 instead of dividing by zero; e.g. 30000 of 120000 gives
        // 25.
        return total > 0 ? (int) (position * 100 / total) : 0;
    }

    /**
     * The launch intent of one candidate: "activity##package" names the activity, a bare package
     * its launcher activity. Null when it is not installed.
     */
    private static Intent intentFor(Context context, String candidate) {
        PackageManager packageManager = context.getPackageManager();
        if (candidate.contains("##")) {
            // The key lists the activity first and the package second, so ComponentName receives
            // them as parts[1], parts[0].
            String[] parts = candidate.split("##");
            Intent intent = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName(parts[1], parts[0]));
            // resolveActivity only checks that the component exists; the unchanged intent is what
            // gets returned.
            return packageManager.resolveActivity(intent, 0) != null ? intent : null;
        }
        // A bare package resolves through its launcher entry, giving null when it has none.
        return packageManager.getLaunchIntentForPackage(candidate);
    }

    /**
     * The package of the first installed candidate of a '|'-joined list; with none installed, the
     * package of the first candidate.
     */
    public static String resolvePackage(Context context, String candidates) {
        for (String candidate : candidates.split("\\|")) {
            Intent intent = intentFor(context, candidate);
            if (intent != null) {
                // A launch intent may carry a package but no component, so both are checked.
                return intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
            }
        }
        // For example, "a.B##com.x|com.y" with neither app installed gives "com.x", which
        // applyIcon then fails to find and replaces with the default icon.
        String first = candidates.split("\\|")[0];
        return first.contains("##") ? first.split("##")[1] : first;
    }

    /**
     * The installed apps that have a launcher activity, sorted by name.
     */
    public static List<AppInfo> installedApps(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<AppInfo> apps = new ArrayList<>();
        // One entry per launchable activity, with label and icon loaded here, so an app with two
        // launcher activities appears twice.
        for (ResolveInfo info : packageManager.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
            apps.add(new AppInfo(info.loadLabel(packageManager).toString(), info.activityInfo.name, info.activityInfo.packageName, info.loadIcon(packageManager)));
        }
        Collections.sort(apps, new AppNameComparator());
        return apps;
    }

    /**
     * Starts the first installed candidate of a '|'-joined list of "activity##package" keys or
     * packages. With none installed, the not-found dialog shows in the app info panel. No tile is
     * pressed for it unless the caller (AppIconClickListener) sets LauncherState.clickedView after.
     */
    public static void startFirstAvailable(Context context, String candidates) {
        // Cleared before anything is tried, so a failed launch also leaves no tile pressed.
        LauncherState.clickedView = null;
        for (String candidate : candidates.split("\\|")) {
            Intent intent = intentFor(context, candidate);
            if (intent != null) {
                // NEW_TASK is added because context need not be an Activity, and starting an
                // activity from any other context requires it.
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
        }
        // This is the same container Launcher.showPrompt fills, so this dialog replaces any prompt
        // shown there.
        RelativeLayout layout = (RelativeLayout) LauncherState.appInfoPanel.getChildAt(0);
        layout.removeAllViews();
        layout.addView(AppNotFoundDialog.createAppNotFoundView(context, Launcher.displayWidth, candidates, Launcher.accentColor));
        LauncherState.appInfoPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the app's icon, found through its package candidates.
     */
    public static void applyIcon(Context context, ImageView imageView, String candidates) {
        try {
            imageView.setImageDrawable(context.getPackageManager().getApplicationIcon(resolvePackage(context, candidates)));
        } catch (PackageManager.NameNotFoundException e) {
            imageView.setImageResource(android.R.drawable.sym_def_app_icon);
        }
    }

    /**
     * Tags a tile with what AppIconClickListener and BindAppActivity read: its app's name, its
     * package candidates and its number.
     */
    public static void applyTileStyle(View view, String label, String candidates, int tileNo) {
        // Keyed tags under string resource ids keep the name and candidates separate from the
        // plain tag that holds tileNo.
        view.setTag(R.string.APP_NAME, label);
        view.setTag(R.string.APP_PACKAGE_NAME, candidates);
        view.setTag(tileNo);
    }

    /**
     * The rate prompt's Remind later, with (0, 1): the prompt's count of Launcher starts and the
     * count at which it shows, so it shows again at the next start. Unset, they read the same.
     */
    public static void updatePreferences(int count, int showAt, SharedPreferences preferences) {
        preferences.edit().putInt("RATE_DIALOG_COUNT", count).putInt("RATE_DIALOG_SHOW_AT", showAt).apply();
    }

    /**
     * The default-launcher prompt's No, with (0, 1): its count and show mark, as above.
     */
    public static void resetPreferences(int count, int showAt, SharedPreferences preferences) {
        preferences.edit().putInt("DEFAULT_LAUNCHER_DIALOG_COUNT", count).putInt("DEFAULT_LAUNCHER_DIALOG_SHOW_AT", showAt).apply();
    }

    /**
     * Counts a Launcher start for the prompt whose keys begin with name: true on the start that
     * reaches its show mark. So a prompt shows once, and again after Remind later or No.
     */
    public static boolean isPromptDue(String name, SharedPreferences preferences) {
        // The count is written on every call, due or not; with nothing stored, the first call
        // gives 1, which equals the default show mark of 1.
        int count = preferences.getInt(name + "_COUNT", 0) + 1;
        preferences.edit().putInt(name + "_COUNT", count).apply();
        // The test is equality, not at-least: once the count passes the mark, the prompt stays
        // hidden until a reset sets the count back below it.
        return count == preferences.getInt(name + "_SHOW_AT", 1);
    }

    /**
     * Hands an event, by its category and action numbers, to the analytics stand-in.
     */
    public static void trackEvent(int category, int action, AnalyticsTracker tracker) {
        tracker.send(category, action);
    }
}
