/*
 * Builds a launcher home page entirely in code. A screen-sized ColoredPatternView root receives
 * text tiles, app icons, a rotating petal icon, an animated map box, battery readouts and a
 * battery arc, each placed at absolute pixel positions derived from Launcher.displayWidth,
 * Launcher.screenHeight and Launcher.unit. onCreateView sets the context and root before calling
 * the builders, since each builder reads both; children are appended in build order, so later ones
 * draw over earlier ones. Views that need later updates live in public static fields that each
 * view build overwrites. onResume uses a stored preference flag to reload the city here and the
 * weather text on WeatherFragment.
 */
package com.teltavo.modernlauncher.music;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.modernlauncher.AppIconClickListener;
import com.teltavo.modernlauncher.Launcher;
import com.teltavo.modernlauncher.LauncherState;
import com.teltavo.modernlauncher.R;
import com.teltavo.modernlauncher.ViewStyler;
import com.teltavo.modernlauncher.widgets.ProgressView;
import com.teltavo.modernlauncher.c.AppEntry;
import com.teltavo.modernlauncher.customviews.AngleArcView;
import com.teltavo.modernlauncher.customviews.AppsIconView;
import com.teltavo.modernlauncher.customviews.ColoredPatternView;
import com.teltavo.modernlauncher.customviews.FlowerView;
import com.teltavo.modernlauncher.customviews.MapContainerView;
import com.teltavo.modernlauncher.customviews.PetalIconView;

/**
 * Inflates no layout resource; every view it shows comes from the builder methods below, and each
 * click listener receives this fragment.
 */
public class HomeFragment extends android.support.v4.app.Fragment {
    /**
     * Static so static methods such as refreshCity can reach the views without an instance. Each
     * onCreateView replaces these references with the newest views.
     */
    public static PetalIconView petalView;
    /**
     * Built in buildPetalView and started on petalView only while the animation preference is on.
     */
    public static RotateAnimation rotateAnimation;
    public static ColoredPatternView rootLayout;
    public static TextView tileTitleText;
    public static TextView tileSubtitleText;
    public static TextView cityText;
    public static TextView batteryPercentText;
    public static TextView batteryStatusText;
    /**
     * Built in buildMapView for the two sweeping lines; both repeat indefinitely with an 8 s
     * sweep.
     */
    public static TranslateAnimation mapVerticalAnimation;
    public static TranslateAnimation mapHorizontalAnimation;
    public static ImageView mapVerticalLine;
    public static ImageView mapHorizontalLine;
    Bundle savedState;
    /**
     * 1 when the fragment was created without arguments; otherwise the value newInstance stored.
     */
    int pageIndex;
    /**
     * Set at the start of onCreateView. Every builder and addSpacer creates views with it, so it
     * must be set before they run.
     */
    Context context;

    /**
     * Stores the page index under "val". onCreate reads the same key back, so change the two
     * together.
     */
    public static HomeFragment newInstance(int val) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putInt("val", val);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Writes into the static cityText, which exists only after buildTiles has run, so calling this
     * before any view build fails on a null field. The name stored under tempCityKey is shown, or
     * LauncherState.defaultCity when none was saved.
     */
    public static void refreshCity() {
        String cityName = Launcher.preferences.getString(LauncherState.tempCityKey,
                LauncherState.defaultCity);
        cityText.setText(cityName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.savedState = savedInstanceState;
        super.onCreate(savedInstanceState);

        // Falls back to 1 only when there is no Bundle at all. For example, newInstance(3) gives
        // 3, and a fragment created with a plain constructor gives 1.
        pageIndex = getArguments() != null ? getArguments().getInt("val") : 1;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // A null container leaves context null, and every view built below is created with it.
        context = container != null ? container.getContext() : null;

        // Sized to the full display, so all the absolute x/y values below are measured from the
        // screen's top-left corner.
        rootLayout = new ColoredPatternView(context, Launcher.accentColor);
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.displayWidth, Launcher.screenHeight));
        rootLayout.setBackgroundColor(Color.TRANSPARENT);
        int width = Launcher.displayWidth;
        int height = Launcher.screenHeight;
        // This order fixes the stacking: tiles first, then the petal, the map and the bottom row,
        // each appended above the last.
        buildTiles(width, height);
        buildPetalView(width, height);
        buildMapView(width, height);
        // The row is one eleventh of the height and flush with the bottom: with height 1920, the
        // row is 174 tall at y = 1746. It becomes the twenty-first child, so the arc inserted next
        // at index 21 lands last and draws on top. Adding or removing an earlier child moves that
        // slot, and with fewer than 21 children addView throws.
        rootLayout.addView(buildAppRow(context, width, height / 11, 0,
                height - height / 11
        ));

        // inserted at child index 21
        rootLayout.addView(createAngleArc(
                context, width, height, width / 7 - width / 4 / 2,
                (height / 3 + height / 25) - width / 4 / 2, Launcher.accentColor,
                ViewStyler.batteryLevel(context) * 3.6F), 21);
        // Fills in the city once the view exists. onResume reloads it only when the stored flag
        // says it changed.
        refreshCity();
        return rootLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the refresh, so each change causes one reload, of both
        // pages: WeatherFragment clears the same flag. If the flag was never stored, the default
        // false skips the reload.
        if (Launcher.preferences.getBoolean(
                LauncherState.weatherChangedKey,
                false
        )) {
            // apply writes to disk in the background but updates the in-memory value at once, so a
            // later check on the other page already sees false.
            Launcher.preferences.edit()
                    .putBoolean(LauncherState.weatherChangedKey, false)
                    .apply();
            refreshCity();
            // WeatherFragment's static titleText stays null until that page has built its view, so
            // the weather refresh runs only once that view exists.
            if (WeatherFragment.titleText != null) WeatherFragment.refreshText();
        }
    }

    /**
     * The box is a third of the width and half as tall, starting at x = width/6. Its top centres
     * it on the line height*2/3 + unit + height/24. With width 1080 and height 1920, that gives
     * 360 by 180 and a top of 1270 + unit.
     */
    private void buildMapView(final int width, final int height) {
        RelativeLayout mapLayout = new MapContainerView(context, Launcher.accentColor);
        int mapWidth = width / 3;
        int mapHeight = mapWidth / 2;
        int mapTop = (height * 2 / 3) + Launcher.unit + height / 12 / 2 - mapHeight / 2;
        mapLayout.setX(width / 6);
        mapLayout.setY(mapTop);
        mapLayout.setLayoutParams(new RelativeLayout.LayoutParams(mapWidth, mapHeight));
        mapLayout.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(mapLayout);
        mapLayout.setOnClickListener(new MapClickListener(this));

        mapVerticalLine = new ImageView(context);
        mapVerticalLine.setImageResource(R.drawable.map_vr_line);
        // The height matches the box, and the width comes from the drawable.
        mapVerticalLine.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, mapHeight));
        mapLayout.addView(mapVerticalLine);
        // Moves the vertical line from the box's left edge across its full width. REVERSE with
        // repeat count -1 (infinite) sends it back and forth, 8 s each way, and without fill-after
        // it snaps back to its layout position when cleared.
        mapVerticalAnimation = new TranslateAnimation(0f, mapWidth, 0f, 0f);
        mapVerticalAnimation.setDuration(8000);
        mapVerticalAnimation.setFillAfter(false);
        mapVerticalAnimation.setRepeatMode(Animation.REVERSE);
        mapVerticalAnimation.setRepeatCount(-1);

        mapHorizontalLine = new ImageView(context);
        mapHorizontalLine.setImageResource(R.drawable.map_hr_line);
        // The width is unit/2 short of the box width.
        mapHorizontalLine.setLayoutParams(new RelativeLayout.LayoutParams(
                mapWidth - Launcher.unit / 2, RelativeLayout.LayoutParams.WRAP_CONTENT));
        mapLayout.addView(mapHorizontalLine);
        // The same back-and-forth sweep, but downward over the box height.
        mapHorizontalAnimation = new TranslateAnimation(0f, 0f, 0f, mapHeight);
        mapHorizontalAnimation.setDuration(8000);
        mapHorizontalAnimation.setFillAfter(false);
        mapHorizontalAnimation.setRepeatMode(Animation.REVERSE);
        mapHorizontalAnimation.setRepeatCount(-1);

        // Defaults to true, so the lines move unless false was stored. Both animations are built
        // either way, so the static fields are always set.
        if (Launcher.preferences.getBoolean(LauncherState.animationStatusKey, true)) {
            mapHorizontalLine.startAnimation(mapHorizontalAnimation);
            mapVerticalLine.startAnimation(mapVerticalAnimation);
        } else {
            mapHorizontalLine.clearAnimation();
            mapVerticalLine.clearAnimation();
        }
    }

    /**
     * A square container one third of the display width, placed 6 units left of the right third,
     * with its top at height/2 - height/16. For example, with width 1080 and height 1920 it is 360
     * square, at x = 720 - 6*unit and y = 840.
     */
    private void buildPetalView(final int width, final int height) {
        RelativeLayout musicIcon2 = new FlowerView(context, Launcher.accentColor);
        musicIcon2.setLayoutParams(new RelativeLayout.LayoutParams(
                Launcher.displayWidth / 3, Launcher.displayWidth / 3));
        musicIcon2.setX(width - width / 3 - (6 * Launcher.unit));
        musicIcon2.setY(height / 2 - height / 16);
        musicIcon2.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(musicIcon2);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(Color.TRANSPARENT);
        musicIcon2.setBackgroundDrawable(shape);
        petalView = new PetalIconView(context, Launcher.accentColor);
        // -1 is MATCH_PARENT, so the petal fills the square container.
        petalView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        petalView.setBackgroundColor(Color.TRANSPARENT);
        musicIcon2.addView(petalView);
        petalView.setOnClickListener(new PetalClickListener(this));
        GradientDrawable shape2 = new GradientDrawable();
        shape2.setShape(GradientDrawable.OVAL);
        shape2.setColor(Color.TRANSPARENT);
        petalView.setBackgroundDrawable(shape2);


        // The pivot is given in pixels relative to petalView, at displayWidth/6, the centre of the
        // square (180 when the width is 1080). The linear interpolator keeps the speed constant at
        // one turn per 10 s, repeating forever.
        rotateAnimation = new RotateAnimation(0f, 360f, Launcher.displayWidth / 3 / 2, Launcher.displayWidth / 3 / 2);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setDuration(10000);
        petalView.startAnimation(rotateAnimation);
        // With the preference stored as false, clearAnimation stops the rotation that was started
        // just above.
        if (Launcher.preferences.getBoolean(LauncherState.animationStatusKey, true)) {
            petalView.startAnimation(rotateAnimation);
        } else {
            petalView.clearAnimation();
        }
    }

    /**
     * Each text tile follows one recipe: a fixed pixel size, one line ending in an ellipsis, white
     * centred text on a transparent background, and ViewStyler.applyTextStyle with a size argument
     * that scales with the width.
     */
    private void buildTiles(final int width, final int height) {
        TextView mainLayout = new TextView(context);
        mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                width / 2 - (4 * Launcher.unit), 4 * Launcher.unit - Launcher.unit / 6
        ));
        // It starts at width/4 + 2*unit and is width/2 - 4*unit wide, so its centre falls exactly
        // at width/2.
        mainLayout.setX((width / 4) + (2 * Launcher.unit));
        mainLayout.setY(1 * Launcher.unit / 6);

        mainLayout.setMaxLines(1);
        mainLayout.setEllipsize(TextUtils.TruncateAt.END);
        mainLayout.setBackgroundColor(Color.TRANSPARENT);
        mainLayout.setTextColor(Color.WHITE);
        mainLayout.setText(context.getResources().getString(R.string.Quick_access));
        mainLayout.setGravity(Gravity.CENTER);
        ViewStyler.applyTextStyle(
                context,
                width / 25,
                mainLayout, true
        );
        rootLayout.addView(mainLayout);
        tileTitleText = new TextView(context);
        tileTitleText.setLayoutParams(new RelativeLayout.LayoutParams(
                width / 16, height / 25
        ));
        tileTitleText.setX(Launcher.unit + (width / 3));
        tileTitleText.setY((height / 4) - Launcher.unit);

        tileTitleText.setMaxLines(1);
        tileTitleText.setEllipsize(TextUtils.TruncateAt.END);
        tileTitleText.setBackgroundColor(Color.TRANSPARENT);
        tileTitleText.setTextColor(Color.WHITE);
        tileTitleText.setText(ViewStyler.getTileTitle());
        tileTitleText.setGravity(Gravity.CENTER);
        ViewStyler.applyTextStyle(
                context,
                width / 25,
                tileTitleText, true
        );

        rootLayout.addView(tileTitleText);
        tileTitleText.setOnClickListener(new TileOneClickListener(this));

        tileSubtitleText = new TextView(context);
        tileSubtitleText.setLayoutParams(new RelativeLayout.LayoutParams(
                width / 7 + Launcher.unit, height / 25
        ));
        // It starts width/16 right of tileTitleText at the same y, and tileTitleText is width/16
        // wide, so the two sit edge to edge.
        tileSubtitleText.setX(Launcher.unit + (width / 3) + (width / 16));
        tileSubtitleText.setY((height / 4) - Launcher.unit);

        tileSubtitleText.setMaxLines(1);
        tileSubtitleText.setEllipsize(TextUtils.TruncateAt.END);
        tileSubtitleText.setBackgroundColor(Color.TRANSPARENT);
        tileSubtitleText.setTextColor(Color.WHITE);
        tileSubtitleText.setText(ViewStyler.getTileSubtitle());
        tileSubtitleText.setGravity(Gravity.CENTER);
        ViewStyler.applyTextStyle(context, width / 30, tileSubtitleText, true);

        rootLayout.addView(tileSubtitleText);
        tileSubtitleText.setOnClickListener(new TileTwoClickListener(this));


        // Covers the middle third of the width; no text is set on it here.
        ProgressView mapFirstItem = new ProgressView(context);
        mapFirstItem.setLayoutParams(new RelativeLayout.LayoutParams(
                width / 3, height / 16
        ));
        mapFirstItem.setX(width / 3);
        mapFirstItem.setY((height / 3) - (height / 23));

        mapFirstItem.setMaxLines(1);
        mapFirstItem.setEllipsize(TextUtils.TruncateAt.END);
        mapFirstItem.setBackgroundColor(Color.TRANSPARENT);
        mapFirstItem.setTextColor(Color.WHITE);

        mapFirstItem.setGravity(Gravity.CENTER);
        ViewStyler.applyTextStyle(context, width / 10, mapFirstItem, true);

        rootLayout.addView(mapFirstItem);
        mapFirstItem.setOnClickListener(new TileThreeClickListener(this));


        // Five square icons a twelfth of the width. With width 1080 the icons are 90 px, at x =
        // 154, 315, 495, 675 and 836. The middle three are centred on 1/3, 1/2 and 2/3 of the
        // width, and the outer two keep a 154 px margin from each edge.
        int iconWidth = width / 12;
        int iconHeight = iconWidth;

        // Launcher.appEntries must hold at least nine entries, since indices 4 to 8 feed these
        // icons and 0 to 3 feed the bottom row.
        rootLayout.addView(buildAppIcon(
                context, iconWidth, iconHeight, (width / 7),
                (height / 21), Launcher.appEntries.get(4),
                (3 * Launcher.unit) / 2)
        );
        rootLayout.addView(buildAppIcon(
                context, iconWidth, iconHeight, (width / 3) - (iconWidth / 2),
                (height / 21), Launcher.appEntries.get(5),
                (3 * Launcher.unit) / 2)
        );


        rootLayout.addView(buildAppIcon(
                context, iconWidth, iconHeight, (width / 2) - (iconWidth / 2),
                (height / 21), Launcher.appEntries.get(6),
                (3 * Launcher.unit) / 2)
        );

        rootLayout.addView(buildAppIcon(
                context, iconWidth, iconHeight, (width * 2 / 3) - (iconWidth / 2),
                (height / 21), Launcher.appEntries.get(7),
                (3 * Launcher.unit) / 2)
        );

        rootLayout.addView(buildAppIcon(
                context, iconWidth, iconHeight, (width - (width / 7)) - (iconWidth),
                (height / 21), Launcher.appEntries.get(8),
                (3 * Launcher.unit) / 2)
        );

        batteryPercentText = new TextView(context);
        batteryPercentText.setLayoutParams(new RelativeLayout.LayoutParams(
                width / 10, height / 16
        ));
        batteryPercentText.setX(width / 3 + Launcher.unit * 3);
        batteryPercentText.setY(height / 2 + Launcher.unit);


        batteryPercentText.setMaxLines(1);
        batteryPercentText.setEllipsize(TextUtils.TruncateAt.END);
        batteryPercentText.setBackgroundColor(Color.TRANSPARENT);
        batteryPercentText.setTextColor(Color.WHITE);
        // The cast truncates, so a level of 57.9 shows as "57%".
        batteryPercentText.setText(((int) ViewStyler.batteryLevel(context)) + "%");
        batteryPercentText.setGravity(Gravity.CENTER);
        ViewStyler.applyTextStyle(context, width / 17, batteryPercentText, true);

        rootLayout.addView(batteryPercentText);
        batteryPercentText.setOnClickListener(new BatteryPercentClickListener(HomeFragment.this));

        TextView batteryText = new TextView(context);
        batteryText.setLayoutParams(new RelativeLayout.LayoutParams(
                width / 4, height / 24
        ));
        batteryText.setX(Launcher.unit * 3);
        batteryText.setY((height / 2) + (2 * Launcher.unit));


        batteryText.setMaxLines(1);
        batteryText.setEllipsize(TextUtils.TruncateAt.END);
        batteryText.setBackgroundColor(Color.TRANSPARENT);
        batteryText.setTextColor(Color.WHITE);
        batteryText.setText(context.getResources().getString(R.string.battery));
        batteryText.setGravity(Gravity.CENTER);

        ViewStyler.applyTextStyle(context, width / 20, batteryText, true);

        rootLayout.addView(batteryText);
        batteryText.setOnClickListener(new BatteryClickListener(HomeFragment.this));

        // The status line sits height/24 above the middle and is 7*unit/2 narrower than the
        // "battery" label, which sits 2 units below the middle at the same x.
        batteryStatusText = new TextView(context);
        batteryStatusText.setLayoutParams(new RelativeLayout.LayoutParams(
                width / 4 - 7 * Launcher.unit / 2, height / 24
        ));
        batteryStatusText.setX(Launcher.unit * 3);
        batteryStatusText.setY((height / 2) - (height / 24));


        batteryStatusText.setMaxLines(1);
        batteryStatusText.setEllipsize(TextUtils.TruncateAt.END);
        batteryStatusText.setBackgroundColor(Color.TRANSPARENT);
        batteryStatusText.setTextColor(Color.WHITE);
        // The text is chosen at build time; BatteryTimeUpdater refreshes it every 5 s.
        if (ViewStyler.isCharging(context)) {
            batteryStatusText.setText(context.getResources().getString(R.string.charging));
        } else
            batteryStatusText.setText(context.getResources().getString(R.string.disCharging));
        batteryStatusText.setGravity(Gravity.CENTER);
        ViewStyler.applyTextStyle(context, width / 23, batteryStatusText, true);

        rootLayout.addView(batteryStatusText);
        batteryStatusText.setOnClickListener(new ChargingClickListener(HomeFragment.this));

        ImageView settingsIcon = new ImageView(context);
        settingsIcon.setLayoutParams(new RelativeLayout.LayoutParams(
                width / 10, height / 14
        ));
        settingsIcon.setX((width - width / 3) - (7 * Launcher.unit));
        // The settings text starts 7 units right of the icon's left edge, and its y subtracts
        // 3*unit/2 instead of 3*unit, so it sits 3*unit/2 lower.
        settingsIcon.setY(((2 * height) / 3 + height / 8) - (3 * Launcher.unit) - (height / 16));

        settingsIcon.setImageResource(R.drawable.settings);
        settingsIcon.setBackgroundColor(Color.TRANSPARENT);
        settingsIcon.setPadding(
                Launcher.unit, Launcher.unit,
                Launcher.unit, Launcher.unit
        );
        rootLayout.addView(settingsIcon);
        settingsIcon.setOnClickListener(new SettingsClickListener(this));

        TextView settingsText = new TextView(context);
        settingsText.setLayoutParams(new RelativeLayout.LayoutParams(
                width / 4, height / 24
        ));
        settingsText.setX((width - width / 3));
        settingsText.setY(((2 * height) / 3 + height / 8) - (3 * Launcher.unit / 2) - (height / 16));

        settingsText.setMaxLines(1);
        settingsText.setEllipsize(TextUtils.TruncateAt.END);
        settingsText.setBackgroundColor(Color.TRANSPARENT);
        settingsText.setTextColor(Color.WHITE);
        settingsText.setText(context.getResources().getString(R.string.settings));
        settingsText.setGravity(Gravity.CENTER);
        ViewStyler.applyTextStyle(context, width / 20, settingsText, true);

        rootLayout.addView(settingsText);
        settingsText.setOnClickListener(new SettingsLabelClickListener(HomeFragment.this));


        // A label only; unlike the other tiles it gets no click listener.
        TextView appsText = new TextView(context);
        appsText.setLayoutParams(new RelativeLayout.LayoutParams(
                width / 6, Launcher.unit * 4
        ));
        appsText.setX(width / 3 + (width / 14) + Launcher.unit
                - Launcher.unit / 4
        );
        appsText.setY((2 * height) / 3 + (height / 5));


        appsText.setMaxLines(1);
        appsText.setEllipsize(TextUtils.TruncateAt.END);
        appsText.setBackgroundColor(Color.TRANSPARENT);
        appsText.setTextColor(Color.WHITE);

        appsText.setText(context.getResources().getString(R.string.apps));
        appsText.setGravity(Gravity.CENTER);
        ViewStyler.applyTextStyle(context, width / 24, appsText, true);

        rootLayout.addView(appsText);


        ImageView musicIcon = new ImageView(context);
        musicIcon.setLayoutParams(new RelativeLayout.LayoutParams(
                width / 8, height / 16
        ));
        musicIcon.setBackgroundColor(Color.TRANSPARENT);
        // x = width - width/8 puts the icon's right edge flush with the screen, and y centres it
        // on height/4.
        musicIcon.setX(width - (width / 8));
        musicIcon.setY(height / 4 - height / 16 / 2);
        musicIcon.setPadding(
                Launcher.unit / 2, Launcher.unit / 2,
                Launcher.unit / 2, Launcher.unit / 2
        );
        musicIcon.setImageResource(R.drawable.music_node);
        rootLayout.addView(musicIcon);
        musicIcon.setOnClickListener(new MusicClickListener(this));

        ImageView batteryLayout = new ImageView(context);
        batteryLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                width / 10, height / 14
        ));
        // Centred on (width/7, height/3 + height/25), the same point onCreateView centres the
        // battery arc on.
        batteryLayout.setX(width / 7 - (width / 10 / 2));
        batteryLayout.setY((height / 3) + height / 25 - height / 14 / 2);

        batteryLayout.setImageResource(R.drawable.batteryfill);
        // accentColor is expected to be hex digits without a "#"; Color.parseColor throws
        // IllegalArgumentException for anything it cannot parse.
        batteryLayout.setColorFilter(Color.parseColor("#" + Launcher.accentColor));
        batteryLayout.setBackgroundColor(Color.TRANSPARENT);
        batteryLayout.setPadding(
                Launcher.unit / 3, Launcher.unit / 3,
                Launcher.unit / 3, Launcher.unit / 3
        );
        rootLayout.addView(batteryLayout);

        cityText = new TextView(context);
        cityText.setLayoutParams(new RelativeLayout.LayoutParams(
                width / 2, height / 20
        ));
        // A half-width box starting at width/4, so it is centred horizontally. Its text comes from
        // refreshCity after the build.
        cityText.setX((width / 2) - (width / 2 / 2));
        cityText.setY((height / 6) - Launcher.unit);

        cityText.setMaxLines(1);
        cityText.setEllipsize(TextUtils.TruncateAt.END);
        cityText.setBackgroundColor(Color.TRANSPARENT);
        cityText.setTextColor(Color.WHITE);
        cityText.setGravity(Gravity.CENTER);
        ViewStyler.applyTextStyle(context, width / 25, cityText, true);

        rootLayout.addView(cityText);

        cityText.setOnClickListener(new CityClickListener(HomeFragment.this));


    }


    /**
     * Builds a square arc a quarter of the width on each side, with (x, y) as its top-left corner;
     * the caller adds it to a parent. onCreateView passes x = width/7 - width/8 and a sweep of
     * batteryLevel*3.6, so a level of 50 draws 180 degrees and 100 draws a full circle.
     */
    public static AngleArcView createAngleArc(
            Context mContext, final int width,
            final int height, final int x,
            final int y, String color, float sweepAngle
    ) {
        AngleArcView imageView2 = new AngleArcView(mContext, color, sweepAngle);
        imageView2.setLayoutParams(new RelativeLayout.LayoutParams(
                width / 4, width / 4
        ));
        imageView2.setBackgroundColor(Color.TRANSPARENT);

        imageView2.setX(x);
        imageView2.setY(y);

        return imageView2;
    }

    /**
     * Nests the views as AppsIconView, then outerLayout, then iconLayout holding the centred icon,
     * with the label added to outerLayout. The AppsIconView alone carries the (x1, y1) position.
     */
    private RelativeLayout buildAppIcon(
            Context mContext, final int iconWidth, final int iconHeight,
            final int x1, final int y1,
            AppEntry app, int padding
    ) {
        AppsIconView imageView = new
                AppsIconView(mContext, Launcher.accentColor);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(iconWidth, iconHeight));


        imageView.setBackgroundColor(Color.TRANSPARENT);
        imageView.setX(x1);
        imageView.setY(y1);
        RelativeLayout outerLayout = new RelativeLayout(mContext);
        outerLayout.setLayoutParams(new RelativeLayout.LayoutParams(iconWidth, iconHeight));
        imageView.addView(outerLayout);
        RelativeLayout iconLayout = new RelativeLayout(mContext);
        iconLayout.setLayoutParams(new RelativeLayout.LayoutParams(iconWidth, iconHeight));


        iconLayout.setBackgroundColor(Color.TRANSPARENT);

        outerLayout.addView(iconLayout);


        ImageView iconView = new ImageView(mContext);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconWidth, iconHeight);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        iconView.setLayoutParams(iconParams);
        iconView.setPadding(padding, padding, padding, padding);
        iconView.setBackgroundColor(Color.TRANSPARENT);


        iconLayout.addView(iconView);
        ViewStyler.applyIcon(
                mContext, iconView,
                app.getIcon()
        );

        // The label size is cut by a third of the icon plus padding. For example, with an icon of
        // 90 and padding 15 it is 38 wide and 53 tall, and its x is 30 - 37 = -7.
        TextView ap = new TextView(mContext);
        ap.setLayoutParams(new RelativeLayout.LayoutParams(
                iconWidth - (iconWidth / 3) - (padding * 3 / 2),
                iconHeight - (padding * 5 / 2)
        ));
        ap.setX((iconWidth / 3) - (padding * 5 / 2));
        ap.setTextColor(Color.WHITE);
        ap.setPadding(iconWidth, iconWidth, iconWidth, iconWidth);

        ap.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // Styled with the fragment's context field, not mContext.
        ViewStyler.applyTextStyle(context, Launcher.displayWidth / 28, ap, true);
        ap.setText(app.getLabel());
        outerLayout.addView(ap);
        ViewStyler.applyTileStyle(
                outerLayout,
                app.getLabel(),
                app.getIcon(),
                app.getColor()
        );


        // Two separate listener instances built without arguments, so neither receives this
        // fragment.
        outerLayout.setOnClickListener(new AppIconClickListener());
        outerLayout.setOnLongClickListener(new AppIconClickListener());


        // The outer AppsIconView is returned; callers add that view, not the inner layouts.
        return imageView;
    }

    /**
     * A horizontal strip: a unit/4 lead gap, then entries 0 and 1, the more-apps button, and
     * entries 2 and 3, with a unit/2 spacer between each. The five slots of width/5 - unit/2 and
     * the gaps add up to width - unit/4, leaving unit/4 free at the right to match the lead.
     */
    private LinearLayout buildAppRow(
            Context mContext, final int width,
            final int height, final int x,
            final int y
    ) {
        LinearLayout mainLayout = new LinearLayout(mContext);
        mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                width, height
        ));
        mainLayout.setY(y);
        mainLayout.setBackgroundColor(Color.TRANSPARENT);
        mainLayout.setOrientation(LinearLayout.HORIZONTAL);

        RelativeLayout spaceLayout = new RelativeLayout(mContext);
        spaceLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                Launcher.unit / 4, Launcher.screenHeight
        ));

        spaceLayout.setBackgroundColor(Color.TRANSPARENT);

        mainLayout.addView(spaceLayout);
        // Row icons are created from Launcher.appContext instead of the fragment's context.
        Context appContext = Launcher.appContext;
        int itemWidth = width / 5;
        AppEntry firstEntry = Launcher.appEntries.get(0);

        mainLayout.addView(buildAppIcon(
                appContext,
                itemWidth - Launcher.unit / 2,
                height,
                0, 0,
                firstEntry,
                (5 * Launcher.unit) / 2)
        );

        addSpacer(mainLayout);
        AppEntry secondEntry = Launcher.appEntries.get(1);

        mainLayout.addView(buildAppIcon(
                Launcher.appContext, itemWidth - Launcher.unit / 2,
                height, 0, 0,
                secondEntry,
                (5 * Launcher.unit) / 2)
        );

        addSpacer(mainLayout);

        // The more-apps button takes the middle of the five slots.
        mainLayout.addView(buildMoreAppsButton(Launcher.appContext,
                itemWidth - Launcher.unit / 2, height));
        addSpacer(mainLayout);

        AppEntry thirdEntry = Launcher.appEntries.get(2);

        mainLayout.addView(buildAppIcon(
                Launcher.appContext,
                itemWidth - Launcher.unit / 2,
                height,
                0, 0,

                thirdEntry,
                (5 * Launcher.unit) / 2)
        );

        addSpacer(mainLayout);
        AppEntry fourthEntry = Launcher.appEntries.get(3);

        mainLayout.addView(buildAppIcon(
                Launcher.appContext,
                itemWidth - Launcher.unit / 2,
                height,
                0, 0,
                fourthEntry,
                (5 * Launcher.unit) / 2)
        );

        return mainLayout;
    }

    /**
     * Appends a transparent gap unit/2 wide between row items.
     */
    @SuppressWarnings("AccessStaticViaInstance")
    private void addSpacer(LinearLayout mainLayout) {
        RelativeLayout firstLayout = new RelativeLayout(context);
        firstLayout.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.unit / 2, Launcher.screenHeight));
        firstLayout.setBackgroundColor(Color.TRANSPARENT);
        mainLayout.addView(firstLayout);
    }

    /**
     * A transparent oval AppsIconView holding the centred more-apps image, inset by 5*unit/4 on
     * each side; a click goes to AppsClickListener with this fragment.
     */
    private RelativeLayout buildMoreAppsButton(Context mContext, final int width, final int height) {
        //MORE APPS BUTTON

        //Designing app button layout, main layout
        AppsIconView imageView = new AppsIconView(mContext, Launcher.accentColor);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        imageView.setBackgroundColor(Color.TRANSPARENT);

        ImageView moreApps = new ImageView(mContext);
        RelativeLayout.LayoutParams appsParams = new RelativeLayout.LayoutParams(width, height);
        moreApps.setLayoutParams(appsParams);
        // The rule is added after setLayoutParams, but it still takes effect because the same
        // params object is changed before layout.
        appsParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        moreApps.setImageResource(R.drawable.moreapplications);
        moreApps.setBackgroundColor(Color.TRANSPARENT);
        moreApps.setPadding(Launcher.unit + (Launcher.unit / 4),
                Launcher.unit + (Launcher.unit / 4), Launcher.unit + (Launcher.unit / 4), Launcher.unit + (Launcher.unit / 4));
        imageView.addView(moreApps);

        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(Color.TRANSPARENT);

        // A zero-width stroke draws no outline, so the oval background shows nothing.
        shape.setStroke(0, Color.parseColor("#FFFFFF"));
        shape.setCornerRadius(25);
        imageView.setBackgroundDrawable(shape);
        imageView.setOnClickListener(new AppsClickListener(this));
        return imageView;
    }
}
