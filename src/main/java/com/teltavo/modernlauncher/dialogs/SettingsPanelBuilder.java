/*
 * Builds the settings screen in code and returns its root view without attaching it anywhere.
 * Sizes come from two sources: unit, a fortieth of the passed screen width, and fractions of the
 * static Launcher.displayWidth, which must already be set. The root CircuitView holds a vertical
 * column with the title and a ScrollView, plus a BoxOutlineView frame placed over the title.
 * Inside the scroll, rows alternate with one-pixel translucent dividers, each row wired to its own
 * click listener from this package. The static wallpaperView is the only view kept reachable after
 * the call.
 */
package com.teltavo.modernlauncher.dialogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.teltavo.modernlauncher.Launcher;
import com.teltavo.modernlauncher.R;
import com.teltavo.modernlauncher.ViewStyler;
import com.teltavo.modernlauncher.LauncherState;
import com.teltavo.modernlauncher.customviews.BoxOutlineView;
import com.teltavo.modernlauncher.customviews.CircuitView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SettingsPanelBuilder
{
    /**
     * Static so code outside this method can reach the wallpaper caption after building; each call
     * overwrites it with the new view. A static view keeps its context alive, which the lint
     * suppression silences.
     */
    @SuppressLint("StaticFieldLeak")
    public static TextView wallpaperView;
    
    /**
     * themeColor must be hex digits without a leading '#', because every use prefixes one before
     * Color.parseColor, which throws IllegalArgumentException on a malformed value and aborts the
     * build. sharedPreferences supplies the theme row, wallpaper number and language name; the
     * animation row reads Launcher.preferences instead.
     */
    public static RelativeLayout buildSettingsPanel(final Context context, final int screenWidth, final int screenHeight, final SharedPreferences sharedPreferences, final String themeColor) {
        // Example: screenWidth 1080 gives unit 27 and contentWidth 1080 - 108 = 972, leaving two
        // units of margin per side.
        final int unit = screenWidth / 40;
        final int contentWidth = screenWidth - 4 * unit;
        // Android constants used throughout: -2 is WRAP_CONTENT, -1 MATCH_PARENT, gravity 17
        // CENTER, 1 CENTER_HORIZONTAL, 16 CENTER_VERTICAL, orientation 1 vertical and 0
        // horizontal, colour 0 transparent and -1 white.
        final RelativeLayout relativeLayout = new CircuitView(context, themeColor);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
        relativeLayout.setGravity(17);
        relativeLayout.setBackgroundColor(0);
        final LinearLayout linearLayout = new LinearLayout(context);
        // The column is four units shorter than the screen, so with unit 27 and height 1920 it is
        // 1812 pixels tall.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(contentWidth, screenHeight - 4 * unit));
        linearLayout.setBackgroundColor(0);
        linearLayout.setGravity(1);
        linearLayout.setOrientation(1);
        relativeLayout.addView(linearLayout);
        // Added to the root after the column, so the frame draws on top of the title instead of
        // taking a place in the column's flow.
        final RelativeLayout relativeLayout2 = new BoxOutlineView(context, themeColor);
        relativeLayout2.setY(Launcher.displayWidth / 9);
        // Centres a frame half the display wide inside contentWidth: with displayWidth 1080 and
        // contentWidth 972, X is 486 - 270 = 216, so the 540-pixel frame spans 216 to 756; Y is
        // 120 and height 108.
        relativeLayout2.setX(contentWidth / 2 - Launcher.displayWidth / 2 / 2);
        relativeLayout2.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.displayWidth / 2, Launcher.displayWidth / 10));
        relativeLayout2.setBackgroundColor(0);
        relativeLayout2.setGravity(1);
        relativeLayout.addView(relativeLayout2);
        final TextView textView = new TextView(context);
        // The title box is a quarter of the display tall; its three units of top padding push the
        // centred text down from the column's top edge.
        textView.setLayoutParams(new LinearLayout.LayoutParams(Launcher.displayWidth / 2, Launcher.displayWidth / 4));
        textView.setPadding(0, 3 * unit, 0, 0);
        textView.setGravity(17);
        textView.setText(context.getResources().getString(R.string.settings));
        textView.setBackgroundColor(0);
        textView.setTextColor(-1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        ViewStyler.applyTextStyle(context, Launcher.displayWidth / 18, textView, true);
        linearLayout.addView(textView);
        final LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(-1, 1));
        linearLayout2.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        linearLayout2.setGravity(17);
        final ScrollView scrollView = new ScrollView(context);
        // Margins are set after the params are assigned, which still takes effect because the view
        // holds this same object and has not been laid out yet; with unit 27 the scroll is 864
        // wide with 27 on the left and 81 below.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(contentWidth - 4 * unit, -2);
        scrollView.setLayoutParams(layoutParams);
        layoutParams.setMargins(unit, 0, 0, 3 * unit);
        scrollView.setVerticalScrollBarEnabled(true);
        // setScrollBarSize exists only from API 16, so older platforms keep the default bar width.
        if (Build.VERSION.SDK_INT >= 16) {
            scrollView.setScrollBarSize(unit / 2);
        }
        // Swap the scroll bar thumb drawable through the hidden scroll cache
        try {
            // Walks View.mScrollCache to its scrollBar object and calls its
            // setVerticalThumbDrawable with R.drawable.scroll_bar; these are private platform
            // members reachable only by reflection.
            final Field declaredField = View.class.getDeclaredField("mScrollCache");
            declaredField.setAccessible(true);
            final Object value = declaredField.get(scrollView);
            final Field declaredField2 = value.getClass().getDeclaredField("scrollBar");
            declaredField2.setAccessible(true);
            final Object value2 = declaredField2.get(value);
            final Method declaredMethod = value2.getClass().getDeclaredMethod("setVerticalThumbDrawable", new Class[] { Drawable.class });
            declaredMethod.setAccessible(true);
            declaredMethod.invoke(value2, new Object[] { context.getResources().getDrawable(R.drawable.scroll_bar) });
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        linearLayout.addView(scrollView);
        // All settings rows and dividers stack in this column, the ScrollView's single child.
        final LinearLayout linearLayout3 = new LinearLayout(context);
        linearLayout3.setLayoutParams(new LinearLayout.LayoutParams(contentWidth - 4 * unit, -2));
        linearLayout3.setGravity(1);
        linearLayout3.setOrientation(1);
        scrollView.addView(linearLayout3);
        final LinearLayout linearLayout4 = new LinearLayout(context);
        // Row height displayWidth / 7, 154 pixels for a 1080 display, is repeated for every row
        // below.
        final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, Launcher.displayWidth / 7);
        layoutParams2.setMargins(unit, 0, unit, 0);
        linearLayout4.setLayoutParams(layoutParams2);
        linearLayout4.setGravity(17);
        linearLayout4.setOrientation(0);
        linearLayout3.addView(linearLayout4);
        // Tapping anywhere in the theme row hands the preferences and the current colour to
        // ThemeColorClickListener.
        linearLayout4.setOnClickListener(new ThemeColorClickListener(context, sharedPreferences, themeColor));
        final TextView textView2 = new TextView(context);
        // The label takes what remains after margins and swatch: 972 - 162 - 108 = 702, and 702
        // plus the 108-pixel swatch fills the 810 pixels left inside the 864 column by the row's
        // unit margins when screenWidth equals displayWidth.
        textView2.setLayoutParams(new LinearLayout.LayoutParams(contentWidth - 6 * unit - Launcher.displayWidth / 10, -1));
        textView2.setText(context.getResources().getString(R.string.themeColor));
        textView2.setTextColor(-1);
        textView2.setGravity(16);
        textView2.setEllipsize(TextUtils.TruncateAt.END);
        textView2.setMaxLines(1);
        ViewStyler.applyTextStyle(context, Launcher.displayWidth / 20, textView2, true);
        linearLayout4.addView(textView2);
        final RelativeLayout relativeLayout3 = new RelativeLayout(context);
        // Swatch showing the current theme colour, a tenth of the display wide and a twentieth
        // tall; gravity 8388629 is END with CENTER_VERTICAL.
        relativeLayout3.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.displayWidth / 10, Launcher.displayWidth / 20));
        relativeLayout3.setGravity(8388629);
        relativeLayout3.setBackgroundColor(Color.parseColor("#" + themeColor));
        linearLayout4.addView(relativeLayout3);
        // This rounded rectangle (shape 0) with a faint one-pixel outline replaces the flat colour
        // set on the swatch above; setBackground needs API 16, so older versions use the
        // deprecated setBackgroundDrawable.
        final GradientDrawable background = new GradientDrawable();
        background.setShape(0);
        background.setColor(Color.parseColor("#" + themeColor));
        background.setStroke(1, Color.parseColor("#26FFFFFF"));
        background.setCornerRadius(25.0f);
        if (Build.VERSION.SDK_INT >= 16) {
            relativeLayout3.setBackground(background);
        }
        else {
            relativeLayout3.setBackgroundDrawable(background);
        }
        final LinearLayout linearLayout5 = new LinearLayout(context);
        // One LayoutParams instance is shared by every divider below, so changing it resizes them
        // all; it is displayWidth minus six units wide, 918 pixels in the example, and one pixel
        // high.
        final LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(Launcher.displayWidth - 6 * unit, 1);
        linearLayout5.setLayoutParams(layoutParams3);
        linearLayout5.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        linearLayout5.setGravity(17);
        linearLayout3.addView(linearLayout5);
        final LinearLayout linearLayout6 = new LinearLayout(context);
        final LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-1, Launcher.displayWidth / 7);
        layoutParams4.setMargins(unit, 0, unit, 0);
        linearLayout6.setLayoutParams(layoutParams4);
        linearLayout6.setGravity(16);
        linearLayout6.setOrientation(0);
        linearLayout3.addView(linearLayout6);
        // The background row is clickable as a whole; its label and wallpaper caption sit in the
        // vertical column built next.
        linearLayout6.setOnClickListener(new BackgroundClickListener(context));
        final LinearLayout linearLayout7 = new LinearLayout(context);
        linearLayout7.setLayoutParams(new LinearLayout.LayoutParams(contentWidth - 6 * unit - Launcher.displayWidth / 10, Launcher.displayWidth / 7));
        linearLayout7.setGravity(16);
        linearLayout7.setOrientation(1);
        linearLayout6.addView(linearLayout7);
        final TextView textView3 = new TextView(context);
        // Two-line rows give three fifths of the row height to the label and two fifths to the
        // caption: 3 * 154 / 5 = 92 and 2 * 154 / 5 = 61, so integer division leaves one pixel
        // unused.
        textView3.setLayoutParams(new LinearLayout.LayoutParams(-1, 3 * (Launcher.displayWidth / 7) / 5));
        textView3.setText(context.getResources().getString(R.string.background));
        textView3.setTextColor(-1);
        // Gravity 80 is BOTTOM, seating the label against the caption beneath it.
        textView3.setGravity(80);
        textView3.setEllipsize(TextUtils.TruncateAt.END);
        textView3.setMaxLines(1);
        ViewStyler.applyTextStyle(context, Launcher.displayWidth / 20, textView3, true);
        linearLayout7.addView(textView3);
        final LinearLayout linearLayout8 = new LinearLayout(context);
        linearLayout8.setLayoutParams(new LinearLayout.LayoutParams(-1, 2 * (Launcher.displayWidth / 7) / 5));
        linearLayout8.setOrientation(0);
        linearLayout7.addView(linearLayout8);
        (SettingsPanelBuilder.wallpaperView = new TextView(context)).setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        // Shows the stored wallpaper number after the localised word, falling back to 4 when the
        // key was never written.
        final String text = context.getResources().getString(R.string.wallpaper) + " " + sharedPreferences.getInt(LauncherState.selectedWallpaperKey, 4);
        SettingsPanelBuilder.wallpaperView.setText(text);
        SettingsPanelBuilder.wallpaperView.setTextColor(Color.parseColor("#66FFFFFF"));
        SettingsPanelBuilder.wallpaperView.setGravity(8388627);
        SettingsPanelBuilder.wallpaperView.setBackgroundColor(0);
        SettingsPanelBuilder.wallpaperView.setEllipsize(TextUtils.TruncateAt.END);
        SettingsPanelBuilder.wallpaperView.setMaxLines(1);
        ViewStyler.applyTextStyle(context, Launcher.displayWidth / 30, SettingsPanelBuilder.wallpaperView, true);
        linearLayout8.addView(SettingsPanelBuilder.wallpaperView);
        final LinearLayout linearLayout9 = new LinearLayout(context);
        linearLayout9.setLayoutParams(layoutParams3);
        linearLayout9.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        linearLayout9.setGravity(17);
        linearLayout3.addView(linearLayout9);
        // Single-line rows make the text view itself the click target, with the row margins set on
        // its own params.
        final TextView textView4 = new TextView(context);
        final LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(-1, Launcher.displayWidth / 7);
        layoutParams5.setMargins(unit, 0, unit, 0);
        textView4.setLayoutParams(layoutParams5);
        textView4.setText(context.getResources().getString(R.string.hiddenApps));
        textView4.setTextColor(-1);
        textView4.setGravity(16);
        textView4.setEllipsize(TextUtils.TruncateAt.END);
        textView4.setMaxLines(1);
        ViewStyler.applyTextStyle(context, Launcher.displayWidth / 20, textView4, true);
        linearLayout3.addView(textView4);
        textView4.setOnClickListener(new HiddenAppsClickListener(context));
        final LinearLayout linearLayout10 = new LinearLayout(context);
        linearLayout10.setLayoutParams(layoutParams3);
        linearLayout10.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        linearLayout10.setGravity(17);
        linearLayout3.addView(linearLayout10);
        // Created here but added only after the animation row, so this divider ends up below that
        // row.
        final LinearLayout linearLayout11 = new LinearLayout(context);
        linearLayout11.setLayoutParams(layoutParams3);
        linearLayout11.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        linearLayout11.setGravity(17);
        // Uses padding rather than margins to inset its two lines by one unit.
        final LinearLayout linearLayout12 = new LinearLayout(context);
        linearLayout12.setLayoutParams(new LinearLayout.LayoutParams(-1, Launcher.displayWidth / 7));
        linearLayout12.setPadding(unit, 0, unit, 0);
        linearLayout12.setBackgroundColor(0);
        linearLayout12.setOrientation(1);
        linearLayout12.setGravity(16);
        linearLayout3.addView(linearLayout12);
        final TextView textView5 = new TextView(context);
        textView5.setLayoutParams(new LinearLayout.LayoutParams(-1, 3 * (Launcher.displayWidth / 7) / 5));
        textView5.setMaxLines(1);
        textView5.setEllipsize(TextUtils.TruncateAt.END);
        // The flag comes from Launcher.preferences, not the passed preferences, and defaults to
        // true; the label offers the opposite action, Start when animation is off and Stop when it
        // is on.
        if (!Launcher.preferences.getBoolean(LauncherState.animationStatusKey, true)) {
            textView5.setText(context.getResources().getString(R.string.StartAnimation));
        }
        else {
            textView5.setText(context.getResources().getString(R.string.StopAnimation));
        }
        // Shifts the label down by one unit at draw time without changing the space the row
        // reserves.
        textView5.setY(unit);
        textView5.setTextColor(-1);
        textView5.setBackgroundColor(0);
        textView5.setGravity(16);
        linearLayout12.addView(textView5);
        ViewStyler.applyTextStyle(context, Launcher.displayWidth / 20, textView5, true);
        // Only the label line is clickable; the status line below has no listener.
        textView5.setOnClickListener(new AnimationToggleListener(context));
        final TextView textView6 = new TextView(context);
        textView6.setLayoutParams(new LinearLayout.LayoutParams(-1, 2 * (Launcher.displayWidth / 7) / 5));
        // The status line states the current flag, read the same way as the label above.
        if (!Launcher.preferences.getBoolean(LauncherState.animationStatusKey, true)) {
            textView6.setText(context.getResources().getString(R.string.Animationstoped));
        }
        else {
            textView6.setText(context.getResources().getString(R.string.AnimationRunning));
        }
        textView6.setTextColor(Color.parseColor("#66FFFFFF"));
        textView6.setGravity(16);
        ViewStyler.applyTextStyle(context, Launcher.displayWidth / 30, textView6, true);
        linearLayout12.addView(textView6);
        linearLayout3.addView(linearLayout11);
        final LinearLayout linearLayout13 = new LinearLayout(context);
        final LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(-1, Launcher.displayWidth / 7);
        layoutParams6.setMargins(unit, 0, unit, 0);
        linearLayout13.setLayoutParams(layoutParams6);
        linearLayout13.setGravity(16);
        linearLayout13.setOrientation(1);
        linearLayout3.addView(linearLayout13);
        // The whole language row is clickable and stacks the label over the current language name.
        linearLayout13.setOnClickListener(new LanguageClickListener(context));
        final TextView textView7 = new TextView(context);
        textView7.setLayoutParams(new LinearLayout.LayoutParams(-1, 3 * (Launcher.displayWidth / 7) / 5));
        textView7.setText(context.getResources().getString(R.string.language));
        textView7.setTextColor(-1);
        textView7.setGravity(80);
        textView7.setEllipsize(TextUtils.TruncateAt.END);
        textView7.setMaxLines(1);
        ViewStyler.applyTextStyle(context, Launcher.displayWidth / 20, textView7, true);
        linearLayout13.addView(textView7);
        final TextView textView8 = new TextView(context);
        textView8.setLayoutParams(new LinearLayout.LayoutParams(-1, 2 * (Launcher.displayWidth / 7) / 5));
        // Reads the stored language name under LANGUAGE_NAME, showing English until one is saved.
        textView8.setText(sharedPreferences.getString("LANGUAGE_NAME", "English"));
        textView8.setTextColor(Color.parseColor("#66FFFFFF"));
        textView8.setGravity(16);
        ViewStyler.applyTextStyle(context, Launcher.displayWidth / 30, textView8, true);
        linearLayout13.addView(textView8);
        final LinearLayout linearLayout14 = new LinearLayout(context);
        linearLayout14.setLayoutParams(layoutParams3);
        linearLayout14.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        linearLayout14.setGravity(17);
        linearLayout3.addView(linearLayout14);
        // The remaining rows, more apps, share, rate and feedback, follow the same single-line
        // pattern, each preceded by a divider using the shared params.
        final TextView textView9 = new TextView(context);
        final LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(-1, Launcher.displayWidth / 7);
        layoutParams7.setMargins(unit, 0, unit, 0);
        textView9.setLayoutParams(layoutParams7);
        textView9.setText(context.getResources().getString(R.string.moreApp));
        textView9.setTextColor(-1);
        textView9.setGravity(16);
        textView9.setEllipsize(TextUtils.TruncateAt.END);
        textView9.setMaxLines(1);
        ViewStyler.applyTextStyle(context, Launcher.displayWidth / 20, textView9, true);
        linearLayout3.addView(textView9);
        textView9.setOnClickListener(new MoreAppClickListener(context));
        final LinearLayout linearLayout15 = new LinearLayout(context);
        linearLayout15.setLayoutParams(layoutParams3);
        linearLayout15.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        linearLayout15.setGravity(17);
        linearLayout3.addView(linearLayout15);
        final TextView textView10 = new TextView(context);
        final LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(-1, Launcher.displayWidth / 7);
        layoutParams8.setMargins(unit, 0, unit, 0);
        textView10.setLayoutParams(layoutParams8);
        textView10.setText(context.getResources().getString(R.string.share));
        textView10.setTextColor(-1);
        textView10.setGravity(16);
        textView10.setEllipsize(TextUtils.TruncateAt.END);
        textView10.setMaxLines(1);
        ViewStyler.applyTextStyle(context, Launcher.displayWidth / 20, textView10, true);
        linearLayout3.addView(textView10);
        textView10.setOnClickListener(new ShareClickListener(context));
        final LinearLayout linearLayout16 = new LinearLayout(context);
        linearLayout16.setLayoutParams(layoutParams3);
        linearLayout16.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        linearLayout16.setGravity(17);
        linearLayout3.addView(linearLayout16);
        final TextView textView11 = new TextView(context);
        final LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(-1, Launcher.displayWidth / 7);
        layoutParams9.setMargins(unit, 0, unit, 0);
        textView11.setLayoutParams(layoutParams9);
        textView11.setText(context.getResources().getString(R.string.rateUs));
        textView11.setTextColor(-1);
        textView11.setGravity(16);
        textView11.setEllipsize(TextUtils.TruncateAt.END);
        textView11.setMaxLines(1);
        ViewStyler.applyTextStyle(context, Launcher.displayWidth / 20, textView11, true);
        linearLayout3.addView(textView11);
        textView11.setOnClickListener(new RateAppClickListener(context));
        final LinearLayout linearLayout17 = new LinearLayout(context);
        linearLayout17.setLayoutParams(layoutParams3);
        linearLayout17.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        linearLayout17.setGravity(17);
        linearLayout3.addView(linearLayout17);
        final TextView textView12 = new TextView(context);
        final LinearLayout.LayoutParams layoutParams10 = new LinearLayout.LayoutParams(-1, Launcher.displayWidth / 7);
        layoutParams10.setMargins(unit, 0, unit, 0);
        textView12.setLayoutParams(layoutParams10);
        textView12.setText(context.getResources().getString(R.string.feedback));
        textView12.setTextColor(-1);
        textView12.setGravity(16);
        textView12.setEllipsize(TextUtils.TruncateAt.END);
        textView12.setMaxLines(1);
        ViewStyler.applyTextStyle(context, Launcher.displayWidth / 20, textView12, true);
        linearLayout3.addView(textView12);
        // Feedback is the last row and has no divider after it.
        textView12.setOnClickListener(new FeedbackClickListener(context));
        return relativeLayout;
    }
}
