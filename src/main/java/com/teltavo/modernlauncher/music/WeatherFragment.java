/*
 * Builds a weather screen out of absolutely positioned views on a ClockFaceView: the current
 * temperature over a spinning ring, city and condition lines, date, time, weekday and lunar rows,
 * four day panels that each hold a name and a range, corner icons and a refresh button.
 * onCreateView lays the views out through three helpers and stores every text view, panel and
 * animation in static fields. It then fills the weather text through refreshText, which reads
 * unit, city, condition and temperatures from Launcher.preferences. onResume runs refreshText
 * again only while a preference flag says the weather changed, and clears that flag first. Because
 * the fields are static, refreshText can be called from outside, but only after some instance has
 * built its views.
 */
package com.teltavo.modernlauncher.music;

import android.content.Context;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.modernlauncher.LauncherState;
import com.teltavo.modernlauncher.Launcher;
import com.teltavo.modernlauncher.R;
import com.teltavo.modernlauncher.ViewStyler;
import com.teltavo.modernlauncher.customviews.AppsIconView;
import com.teltavo.modernlauncher.customviews.ClockFaceView;
import com.teltavo.modernlauncher.customviews.DigitalFrameView;
import com.teltavo.modernlauncher.customviews.MirroredFrameView;
import com.teltavo.modernlauncher.customviews.SpinnerView;

@SuppressWarnings("deprecation")
public class WeatherFragment extends Fragment {
  /**
   * Set in onCreate from the "val" argument, or 1 when the fragment has no arguments at all.
   */
  int valueIndex;
  /**
   * Taken from the container in onCreateView; it stays null when there is no container, and that
   * null is what every view here is then built with.
   */
  Context context;
  /**
   * The bundle handed to onCreate, which is null on a first creation.
   */
  Bundle savedState;
  /**
   * Overwritten by every onCreateView with the display width in pixels, so it always holds the
   * value seen by the last instance that built its views.
   */
  public static int screenWidth;
  /**
   * These view fields are static and shared by all instances, and each onCreateView replaces them.
   * refreshText and onResume therefore always write to the set built most recently.
   */
  public static TextView tempText;
  public static TextView titleText;
  public static TextView subtitleText;
  public static TextView dateText;
  public static TextView timeText;
  public static TextView weekText;
  public static TextView lunarText;
  public static TextView day1Label;
  public static TextView day1Range;
  public static TextView day2Label;
  public static TextView day2Range;
  public static TextView day3Label;
  public static TextView day3Range;
  public static TextView day4Label;
  public static TextView day4Range;
  /**
   * The ring inside the tile drawn behind the current temperature; it spins with ringSpinAnim.
   */
  public static SpinnerView ringView;
  public static ImageView rotateButton;
  /**
   * Three quick turns of the refresh button; addMainViews only configures it and nothing here
   * starts it.
   */
  public static RotateAnimation buttonSpinAnim;
  /**
   * Endless slow turn of ringView, pivoting on the ring's centre.
   */
  public static RotateAnimation ringSpinAnim;
  public static MirroredFrameView topRightPanel;
  public static MirroredFrameView bottomRightPanel;
  public static DigitalFrameView leftPanel;
  public static DigitalFrameView rightPanel;
  /**
   * Moves a view from its own place to one of its own widths further right, over 300 ms.
   */
  public static TranslateAnimation rightSlideIn;
  /**
   * Moves a view from one of its own widths to the left back to its own place, over 300 ms.
   */
  public static TranslateAnimation leftSlideIn;

  /**
   * The argument key "val" must match the one read back in onCreate().
   */
  public static WeatherFragment newInstance(int value) {
    WeatherFragment weatherFragment = new WeatherFragment();
    Bundle bundle = new Bundle();
    // A bundle that holds the key but was never given a value would read back as 0, while a
    // missing bundle falls back to 1.
    bundle.putInt("val", value);
    weatherFragment.setArguments(bundle);
    return weatherFragment;
  }

  /**
   * Static, and it writes straight into the static views, so it must only run after onCreateView
   * has created them; before that those fields are null. It updates only the city, condition, day
   * names and temperatures. The date, time, weekday and lunar texts are set when the views are
   * built and kept current by BatteryTimeUpdater.
   */
  public static void refreshText() {
    // Read on every call rather than cached, so each refresh shows whatever the preferences hold
    // at that moment.
    String unit = Launcher.preferences.getString(LauncherState.tempUnitKey, LauncherState.defaultUnit);
    String city = Launcher.preferences.getString(LauncherState.tempCityKey, LauncherState.defaultCity);
    String condition = Launcher.preferences.getString(LauncherState.tempConditionKey, LauncherState.defaultCondition);
    int current = Launcher.preferences.getInt(LauncherState.tempCurrentKey, LauncherState.tileColumns);
    int min = Launcher.preferences.getInt(LauncherState.tempMinKey, LauncherState.tileRows);
    int max = Launcher.preferences.getInt(LauncherState.tempMaxKey, LauncherState.tileMax);
    titleText.setText(city);
    subtitleText.setText(condition);
    day1Label.setText(ViewStyler.dayName(1));
    day2Label.setText(ViewStyler.dayName(2));
    day3Label.setText(ViewStyler.dayName(3));
    day4Label.setText(ViewStyler.dayName(4));
    // The test ignores case, so "c" and "C" both show the stored numbers unchanged; for example a
    // current value of 20 with unit "C" gives "20°C", and the unit text is shown exactly as it was
    // stored.
    if ("C".equalsIgnoreCase(unit)) {
      tempText.setText(current + "°" + unit);
      day1Range.setText(min + "-" + max + "°" + unit);
      // Only the first day uses the stored min and max; days two to four all derive their range
      // from the current value alone, so these three lines always show the same text.
      day2Range.setText(ViewStyler.minTemperature(current) + "-" + ViewStyler.maxTemperature(current) + "°" + unit);
      day3Range.setText(ViewStyler.minTemperature(current) + "-" + ViewStyler.maxTemperature(current) + "°" + unit);
      day4Range.setText(ViewStyler.minTemperature(current) + "-" + ViewStyler.maxTemperature(current) + "°" + unit);
    } else {
      // Any other unit: every value goes through the conversion first
      tempText.setText(ViewStyler.convertTemperature(current) + "°" + unit);
      // Each end of the range is converted on its own before the two are joined with a dash.
      day1Range.setText(ViewStyler.convertTemperature(min) + "-" + ViewStyler.convertTemperature(max) + "°" + unit);
      day2Range.setText(ViewStyler.convertTemperature(ViewStyler.minTemperature(current)) + "-" + ViewStyler.convertTemperature(ViewStyler.maxTemperature(current)) + "°" + unit);
      day3Range.setText(ViewStyler.convertTemperature(ViewStyler.minTemperature(current)) + "-" + ViewStyler.convertTemperature(ViewStyler.maxTemperature(current)) + "°" + unit);
      day4Range.setText(ViewStyler.convertTemperature(ViewStyler.minTemperature(current)) + "-" + ViewStyler.convertTemperature(ViewStyler.maxTemperature(current)) + "°" + unit);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // The flag defaults to false, so nothing is refreshed until some other code has set it.
    if (Launcher.preferences.getBoolean(LauncherState.weatherChangedKey, false)) {
      Editor editor = Launcher.preferences.edit();
      // The flag is cleared before the refresh so one change causes one refresh; apply() writes in
      // the background, which is why the in-memory preferences already read false straight
      // afterwards.
      editor.putBoolean(LauncherState.weatherChangedKey, false).apply();
      refreshText();
      // HomeFragment's city view may not exist yet, and refreshCity is only called once it does.
      if (HomeFragment.cityText != null) HomeFragment.refreshCity();
    }
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (container != null) {
      this.context = container.getContext();
    } else {
      this.context = null;
    }
    // Stored in the static field before the helpers run; the helpers receive it through the local
    // width anyway.
    screenWidth = getResources().getDisplayMetrics().widthPixels;
    ClockFaceView clockFaceView = new ClockFaceView(this.context, Launcher.accentColor);
    final int width = screenWidth;
    // The height comes from Launcher rather than from the display metrics, so both axes do not
    // come from the same source.
    final int height = Launcher.screenHeight;
    // The root covers the full width and Launcher's height; every child below is placed with
    // setX/setY in pixels rather than with layout rules.
    clockFaceView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
    clockFaceView.setBackgroundColor(Color.TRANSPARENT);
    // Children draw in the order they are added, so the main views come first, then both panel
    // columns, then the ring tile, which therefore draws above the temperature text it overlaps.
    addMainViews(clockFaceView, width, height);
    addLeftPanels(clockFaceView, width, height);
    addRightPanels(clockFaceView, width, height);
    // Square tile with side width/3 - spacing that holds the spinning ring.
    final RelativeLayout tile = new RelativeLayout(this.context);
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width / 3 - Launcher.spacing, width / 3 - Launcher.spacing);
    tile.setLayoutParams(layoutParams);
    // Centres the tile on x = width - width/3. For a 1080 px width and a spacing of 20, the side
    // is 340 and x = 1080 - 360 - 170 = 550, giving a centre at 720, the same point on which
    // addMainViews centres tempText.
    tile.setX(width - width / 3 - (width / 3 - Launcher.spacing) / 2);
    // Centres the tile on y = height/2 - height/14. For a height of 1920 that is 960 - 137 - 170 =
    // 653, giving a centre at 823, the same y centre as tempText.
    tile.setY(height / 2 - height / 14 - (width / 3 - Launcher.spacing) / 2);
    tile.setBackgroundColor(Color.TRANSPARENT);
    clockFaceView.addView(tile);
    ringView = new SpinnerView(context, Launcher.accentColor);
    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(width / 3 - Launcher.spacing, width / 3 - Launcher.spacing);
    ringView.setLayoutParams(layoutParams2);
    ringView.setBackgroundColor(Color.TRANSPARENT);
    tile.addView(ringView);
    // The pivot is given in absolute pixels, half the tile side, which is the ring's centre
    // because the ring fills the tile.
    ringSpinAnim = new RotateAnimation(0.0f, 360.0f, (width / 3 - Launcher.spacing) / 2, (width / 3 - Launcher.spacing) / 2);
    ringSpinAnim.setInterpolator(new LinearInterpolator());
    // A repeat count of -1 is Animation.INFINITE, so the ring never stops by itself.
    ringSpinAnim.setRepeatCount(-1);
    // One full turn takes 20 seconds, and the linear interpolator keeps the speed even.
    ringSpinAnim.setDuration(20000L);
    ringView.startAnimation(ringSpinAnim);
    // The animation preference defaults to true; when it is off, the ring is left still.
    if (Launcher.preferences.getBoolean(LauncherState.animationStatusKey, true)) {
      ringView.startAnimation(ringSpinAnim);
    } else {
      ringView.clearAnimation();
    }
    // Must come after all three helpers, because it writes to text views created in each of them.
    refreshText();
    return clockFaceView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    // Only hands the call on to the base class.
    super.onActivityCreated(savedInstanceState);
  }

  private void addRightPanels(ClockFaceView clockFaceView, int screenWidth, int screenHeight) {
    // Built and kept in the static field here, but not attached to any view.
    rightSlideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
    rightSlideIn.setDuration(300L);
    topRightPanel = new MirroredFrameView(context, Launcher.accentColor);
    // Same size as the left-column panels: a third of the width by a sixth of Launcher's height.
    RelativeLayout.LayoutParams topRightLayoutParams = new RelativeLayout.LayoutParams(screenWidth / 3, Launcher.screenHeight / 6);
    topRightPanel.setLayoutParams(topRightLayoutParams);
    // Right-aligns the panel with a spacing margin, mirroring the left column, which sits at x =
    // spacing; for 1080 px and a spacing of 20, x = 700.
    topRightPanel.setX(screenWidth - Launcher.spacing - screenWidth / 3);
    // The top row starts at height/2 + height/16, which is 1080 for a 1920 px height and matches
    // the left column's top panel.
    topRightPanel.setY(screenHeight / 2 + screenHeight / 16);
    topRightPanel.setBackgroundColor(Color.TRANSPARENT);
    clockFaceView.addView(topRightPanel);
    day3Label = new TextView(context);
    RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams((screenWidth / 5), (screenHeight / 30));
    // Centres a fifth-width label inside a third-width panel; for 1080 px, x = 180 - 108 = 72.
    day3Label.setX(screenWidth / 3 / 2 - screenWidth / 5 / 2);
    // The name sits a twentieth of the height from the panel top, which is 96 for 1920 px.
    day3Label.setY(screenHeight / 5 / 4);
    // Integer division gives whole degrees; the right column tilts by +spacing/2 while the left
    // column uses the negative, so the two columns lean opposite ways.
    day3Label.setRotation(Launcher.spacing / 2);
    day3Label.setLayoutParams(params2);
    day3Label.setMaxLines(1);
    day3Label.setEllipsize(TextUtils.TruncateAt.END);
    day3Label.setBackgroundColor(Color.TRANSPARENT);
    day3Label.setTextColor(Color.WHITE);
    day3Label.setGravity(Gravity.START);
    ViewStyler.applyTextStyle(context, screenWidth / 20, day3Label, true);
    topRightPanel.addView(day3Label);
    // Each view in the right column gets a different listener class, and each receives this
    // fragment.
    day3Label.setOnClickListener(new WeatherWidgetClickListener(this));
    day3Range = new TextView(context);
    RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams((screenWidth / 5), (screenHeight / 30));
    day3Range.setX(screenWidth / 3 / 2 - screenWidth / 5 / 2);
    // For 1920 px this is 384 - 128 - 48 = 208, so the 64 px range line ends at 272 inside the 320
    // px panel.
    day3Range.setY(screenHeight / 5 - screenHeight / 5 / 3 - screenHeight / 40);
    day3Range.setRotation(Launcher.spacing / 2);
    day3Range.setLayoutParams(params3);
    day3Range.setMaxLines(1);
    day3Range.setEllipsize(TextUtils.TruncateAt.END);
    day3Range.setBackgroundColor(Color.TRANSPARENT);
    day3Range.setTextColor(Color.WHITE);
    day3Range.setGravity(Gravity.START);
    ViewStyler.applyTextStyle(context, screenWidth / 20, day3Range, true);
    topRightPanel.addView(day3Range);
    day3Range.setOnClickListener(new WeatherIconClickListener(this));
    bottomRightPanel = new MirroredFrameView(context, Launcher.accentColor);
    RelativeLayout.LayoutParams bottomRightLayoutParams = new RelativeLayout.LayoutParams(screenWidth / 3, Launcher.screenHeight / 6);
    bottomRightPanel.setLayoutParams(bottomRightLayoutParams);
    bottomRightPanel.setX(screenWidth - Launcher.spacing - screenWidth / 3);
    // Placed height/5 + spacing below the top panel; since panels are height/6 tall, this leaves a
    // gap of 64 + spacing px at 1920 px.
    bottomRightPanel.setY(screenHeight / 2 + screenHeight / 16 + screenHeight / 5 + Launcher.spacing);
    bottomRightPanel.setBackgroundColor(Color.TRANSPARENT);
    clockFaceView.addView(bottomRightPanel);
    day4Label = new TextView(context);
    RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams((screenWidth / 5), (screenHeight / 30));
    day4Label.setX(screenWidth / 3 / 2 - screenWidth / 5 / 2);
    day4Label.setY(screenHeight / 5 / 4);
    day4Label.setRotation(Launcher.spacing / 2);
    day4Label.setLayoutParams(params4);
    day4Label.setMaxLines(1);
    day4Label.setEllipsize(TextUtils.TruncateAt.END);
    day4Label.setBackgroundColor(Color.TRANSPARENT);
    day4Label.setTextColor(Color.WHITE);
    day4Label.setGravity(Gravity.START);
    ViewStyler.applyTextStyle(context, screenWidth / 20, day4Label, true);
    bottomRightPanel.addView(day4Label);
    day4Label.setOnClickListener(new WeatherCardClickListener(this));
    day4Range = new TextView(context);
    RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams((screenWidth / 5), (screenHeight / 30));
    day4Range.setX(screenWidth / 3 / 2 - screenWidth / 5 / 2);
    day4Range.setY(screenHeight / 5 - screenHeight / 5 / 3 - screenHeight / 40);
    day4Range.setRotation(Launcher.spacing / 2);
    day4Range.setLayoutParams(params5);
    day4Range.setMaxLines(1);
    day4Range.setEllipsize(TextUtils.TruncateAt.END);
    day4Range.setBackgroundColor(Color.TRANSPARENT);
    day4Range.setTextColor(Color.WHITE);
    day4Range.setGravity(Gravity.START);
    ViewStyler.applyTextStyle(context, screenWidth / 20, day4Range, true);
    bottomRightPanel.addView(day4Range);
    day4Range.setOnClickListener(new WeatherBannerClickListener(this));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Kept before calling super.
    savedState = savedInstanceState;
    super.onCreate(savedInstanceState);
    // Falls back to 1 only when no arguments were set at all.
    valueIndex = (getArguments() != null ? getArguments().getInt("val") : 1);
  }

  private void addMainViews(final ClockFaceView clockFaceView, final int screenWidth, int screenHeight) {
    tempText = new TextView(context);
    final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth / 5, screenHeight / 10);
    // Centres a fifth-width box on x = width - width/3, the ring's centre; for 1080 px, x = 720 -
    // 108 = 612.
    tempText.setX(screenWidth - screenWidth / 3 - screenWidth / 5 / 2);
    // Centres a tenth-height box on the ring's y centre; for 1920 px, 960 - 137 - 96 = 727.
    tempText.setY(screenHeight / 2 - screenHeight / 14 - screenHeight / 10 / 2);
    tempText.setLayoutParams(params);
    tempText.setMaxLines(1);
    tempText.setEllipsize(TextUtils.TruncateAt.END);
    tempText.setBackgroundColor(Color.TRANSPARENT);
    tempText.setTextColor(Color.WHITE);
    tempText.setGravity(Gravity.CENTER);
    ViewStyler.applyTextStyle(context, screenWidth / 14, tempText, true);
    clockFaceView.addView(tempText);
    // Each view in this method gets its own listener class; the refresh button's listener alone
    // also gets the root view.
    tempText.setOnClickListener(new WeatherPanelClickListener(this));
    subtitleText = new TextView(context);
    // Shares its width and x with titleText, so the two lines stack in one column.
    RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(screenWidth - screenWidth / 3 + 3 * Launcher.spacing, screenHeight / 20);
    subtitleText.setX(screenWidth / 8 + Launcher.spacing);
    // This line starts at height/5, so it sits above titleText, which starts one line height
    // (height/20) lower.
    subtitleText.setY(screenHeight / 5);
    subtitleText.setLayoutParams(params2);
    subtitleText.setMaxLines(1);
    subtitleText.setEllipsize(TextUtils.TruncateAt.END);
    subtitleText.setBackgroundColor(Color.TRANSPARENT);
    subtitleText.setTextColor(Color.WHITE);
    subtitleText.setGravity(Gravity.CENTER);
    ViewStyler.applyTextStyle(context, screenWidth / 17, subtitleText, true);
    clockFaceView.addView(subtitleText);
    subtitleText.setOnClickListener(new WeatherLinkClickListener(this));
    titleText = new TextView(context);
    RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(screenWidth - screenWidth / 3 + 3 * Launcher.spacing, screenHeight / 20);
    titleText.setX(screenWidth / 8 + Launcher.spacing);
    titleText.setY(screenHeight / 20 + screenHeight / 5);
    titleText.setLayoutParams(params3);
    titleText.setMaxLines(1);
    titleText.setEllipsize(TextUtils.TruncateAt.END);
    titleText.setBackgroundColor(Color.TRANSPARENT);
    titleText.setTextColor(Color.WHITE);
    titleText.setGravity(Gravity.CENTER);
    ViewStyler.applyTextStyle(context, screenWidth / 17, titleText, true);
    clockFaceView.addView(titleText);
    titleText.setOnClickListener(new WeatherPreviewClickListener(this));
    dateText = new TextView(context);
    RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(screenWidth / 5, screenHeight / 25);
    dateText.setX(Launcher.spacing + screenWidth / 8);
    // The date and time share a row at a third of the height.
    dateText.setY(screenHeight / 3);
    dateText.setLayoutParams(params4);
    dateText.setMaxLines(1);
    dateText.setEllipsize(TextUtils.TruncateAt.END);
    dateText.setBackgroundColor(Color.TRANSPARENT);
    dateText.setTextColor(Color.WHITE);
    dateText.setText(ViewStyler.currentDate());
    dateText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    ViewStyler.applyTextStyle(context, screenWidth / 22, dateText, true);
    clockFaceView.addView(dateText);
    dateText.setOnClickListener(new CalendarWidgetClickListener(this));
    timeText = new TextView(context);
    RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(screenWidth / 10, screenHeight / 25);
    // Starts just past the date box: its x plus the date's fifth-width plus one more spacing.
    timeText.setX(Launcher.spacing + screenWidth / 8 + Launcher.spacing + screenWidth / 5);
    timeText.setY(screenHeight / 3);
    timeText.setLayoutParams(params5);
    timeText.setMaxLines(1);
    timeText.setEllipsize(TextUtils.TruncateAt.END);
    timeText.setBackgroundColor(Color.TRANSPARENT);
    timeText.setTextColor(Color.WHITE);
    timeText.setText(ViewStyler.currentTime());
    timeText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    ViewStyler.applyTextStyle(context, screenWidth / 16, timeText, true);
    clockFaceView.addView(timeText);
    timeText.setOnClickListener(new CalendarIconClickListener(this));
    weekText = new TextView(context);
    RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(screenWidth / 5, screenHeight / 25);
    weekText.setX(Launcher.spacing + screenWidth / 8);
    // Second row, one row height (height/25) plus a spacing below the first, with weekday under
    // the date and lunar text under the time.
    weekText.setY(Launcher.spacing + screenHeight / 3 + screenHeight / 25);
    weekText.setLayoutParams(params6);
    weekText.setMaxLines(1);
    weekText.setEllipsize(TextUtils.TruncateAt.END);
    weekText.setBackgroundColor(Color.TRANSPARENT);
    weekText.setTextColor(Color.WHITE);
    weekText.setText(ViewStyler.currentWeekday());
    weekText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    ViewStyler.applyTextStyle(context, screenWidth / 20, weekText, true);
    clockFaceView.addView(weekText);
    weekText.setOnClickListener(new CalendarCardClickListener(this));
    lunarText = new TextView(context);
    RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(screenWidth / 8, screenHeight / 25);
    lunarText.setX(Launcher.spacing + screenWidth / 8 + Launcher.spacing + screenWidth / 5);
    lunarText.setY(Launcher.spacing + screenHeight / 3 + screenHeight / 25);
    lunarText.setLayoutParams(params7);
    lunarText.setMaxLines(1);
    lunarText.setEllipsize(TextUtils.TruncateAt.END);
    lunarText.setBackgroundColor(Color.TRANSPARENT);
    lunarText.setTextColor(Color.WHITE);
    // Set once here, like the date, time and weekday texts; refreshText does not touch them.
    lunarText.setText(ViewStyler.currentLunar());
    lunarText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    ViewStyler.applyTextStyle(context, screenWidth / 16, lunarText, true);
    clockFaceView.addView(lunarText);
    lunarText.setOnClickListener(new CalendarShortcutClickListener(this));
    ImageView imageView = new ImageView(context);
    RelativeLayout.LayoutParams params8 = new RelativeLayout.LayoutParams(screenWidth / 10, screenHeight / 14);
    // Top-left corner; the settings icon below is placed in the top-right corner with the same
    // tenth-width size.
    imageView.setX(0);
    imageView.setY(0);
    imageView.setLayoutParams(params8);
    imageView.setImageResource(R.drawable.home);
    imageView.setBackgroundColor(Color.TRANSPARENT);
    imageView.setPadding(Launcher.spacing / 3, Launcher.spacing / 3, Launcher.spacing / 3, Launcher.spacing / 3);
    clockFaceView.addView(imageView);
    imageView.setOnClickListener(new WeatherOpenListener(this));
    ImageView imageView2 = new ImageView(context);
    RelativeLayout.LayoutParams params9 = new RelativeLayout.LayoutParams(screenWidth / 10, screenHeight / 14);
    imageView2.setX(screenWidth - screenWidth / 10);
    imageView2.setY(0);
    imageView2.setLayoutParams(params9);
    imageView2.setImageResource(R.drawable.settings);
    imageView2.setBackgroundColor(Color.TRANSPARENT);
    imageView2.setPadding(Launcher.spacing / 2, Launcher.spacing / 2, Launcher.spacing / 2, Launcher.spacing / 2);
    clockFaceView.addView(imageView2);
    imageView2.setOnClickListener(new WeatherMenuClickListener(this));
    ImageView imageView3 = new ImageView(context);
    RelativeLayout.LayoutParams params10 = new RelativeLayout.LayoutParams(screenWidth / 8, screenHeight / 14);
    // Centres the cloud icon on x = width/3; with y = height/5 - height/14 and height/14 tall, its
    // bottom edge meets the top of subtitleText.
    imageView3.setX(screenWidth / 3 - screenWidth / 8 / 2);
    imageView3.setY(screenHeight / 5 - screenHeight / 14);
    imageView3.setLayoutParams(params10);
    imageView3.setImageResource(R.drawable.cloudimg);
    imageView3.setBackgroundColor(Color.TRANSPARENT);
    imageView3.setPadding(Launcher.spacing / 10, Launcher.spacing / 10, Launcher.spacing / 10, Launcher.spacing / 10);
    clockFaceView.addView(imageView3);
    imageView3.setOnClickListener(new WeatherShortcutClickListener(this));
    TextView textView = new TextView(context);
    RelativeLayout.LayoutParams params11 = new RelativeLayout.LayoutParams(screenWidth / 3, screenHeight / 14);
    // A centred header a third of the width wide, one spacing below the top edge.
    textView.setX(screenWidth / 2 - screenWidth / 3 / 2);
    textView.setY(Launcher.spacing);
    textView.setLayoutParams(params11);
    textView.setMaxLines(1);
    textView.setEllipsize(TextUtils.TruncateAt.END);
    textView.setBackgroundColor(Color.TRANSPARENT);
    textView.setTextColor(Color.WHITE);
    textView.setText(context.getResources().getString(R.string.weather));
    textView.setGravity(Gravity.CENTER);
    ViewStyler.applyTextStyle(context, screenWidth / 14, textView, true);
    clockFaceView.addView(textView);
    // A square of side width/6 whose centre lies at x = width/2, y = height*2/3 + height/13; for
    // 1080 by 1920, the side is 180 and the top-left is (450, 1337).
    final RelativeLayout tile = new AppsIconView(context, Launcher.accentColor);
    RelativeLayout.LayoutParams params12 = new RelativeLayout.LayoutParams(screenWidth / 6, screenWidth / 6);
    tile.setLayoutParams(params12);
    tile.setX(screenWidth / 2 - params12.width / 2);
    tile.setY(screenHeight * 2 / 3 + screenHeight / 13 - params12.height / 2);
    tile.setBackgroundColor(Color.TRANSPARENT);
    clockFaceView.addView(tile);
    rotateButton = new ImageView(context);
    // -1 is MATCH_PARENT, so the button fills the square tile, and the padding of 3*spacing/2 on
    // each side shrinks the drawn icon inside it.
    RelativeLayout.LayoutParams params13 = new RelativeLayout.LayoutParams(-1, -1);
    rotateButton.setLayoutParams(params13);
    rotateButton.setImageResource(R.drawable.anticlockbutton);
    rotateButton.setBackgroundColor(Color.TRANSPARENT);
    rotateButton.setPadding(3 * Launcher.spacing / 2, 3 * Launcher.spacing / 2, 3 * Launcher.spacing / 2, 3 * Launcher.spacing / 2);
    tile.addView(rotateButton);
    // Pivot is the tile centre, computed in whole pixels
    buttonSpinAnim = new RotateAnimation(0.0F, 360.0F, params12.width / 2, params12.width / 2);
    buttonSpinAnim.setInterpolator(new LinearInterpolator());
    // Two repeats mean three turns in total, each 100 ms, so one full run lasts 300 ms.
    buttonSpinAnim.setRepeatCount(2);
    buttonSpinAnim.setDuration(100L);
    // The refresh listener gets the root view as well as the fragment.
    rotateButton.setOnClickListener(new WeatherRefreshListener(this, clockFaceView));
  }

  private void addLeftPanels(ClockFaceView clockFaceView, int screenWidth, int screenHeight) {
    // Kept in a static field for use outside this method; nothing here starts it.
    leftSlideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
    leftSlideIn.setDuration(300L);
    leftPanel = new DigitalFrameView(context, Launcher.accentColor);
    RelativeLayout.LayoutParams leftLayoutParams = new RelativeLayout.LayoutParams(screenWidth / 3, screenHeight / 6);
    leftPanel.setLayoutParams(leftLayoutParams);
    // Left-aligned with a spacing margin, opposite the right column's x of width - spacing -
    // width/3.
    leftPanel.setX(Launcher.spacing);
    leftPanel.setY(screenHeight / 2 + screenHeight / 16);
    leftPanel.setBackgroundColor(Color.TRANSPARENT);
    clockFaceView.addView(leftPanel);
    day1Label = new TextView(context);
    RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams((screenWidth / 5), (screenHeight / 30));
    day1Label.setX(screenWidth / 3 / 2 - screenWidth / 5 / 2);
    day1Label.setY(screenHeight / 5 / 4);
    // Negative tilt, the mirror of the right column's +spacing/2.
    day1Label.setRotation(-Launcher.spacing / 2);
    day1Label.setLayoutParams(params6);
    day1Label.setMaxLines(1);
    day1Label.setEllipsize(TextUtils.TruncateAt.END);
    day1Label.setBackgroundColor(Color.TRANSPARENT);
    day1Label.setTextColor(Color.WHITE);
    day1Label.setGravity(Gravity.START);
    ViewStyler.applyTextStyle(context, screenWidth / 20, day1Label, true);
    leftPanel.addView(day1Label);
    // The day-one name and range each get their own instance of the same listener class.
    day1Label.setOnClickListener(new WeatherButtonClickListener(this));
    day1Range = new TextView(context);
    RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams((screenWidth / 5), (screenHeight / 30));
    day1Range.setX(screenWidth / 3 / 2 - screenWidth / 5 / 2);
    day1Range.setY(screenHeight / 5 - screenHeight / 5 / 3 - screenHeight / 40);
    day1Range.setRotation(-Launcher.spacing / 2);
    day1Range.setLayoutParams(params7);
    day1Range.setMaxLines(1);
    day1Range.setEllipsize(TextUtils.TruncateAt.END);
    day1Range.setBackgroundColor(Color.TRANSPARENT);
    day1Range.setTextColor(Color.WHITE);
    day1Range.setGravity(Gravity.START);
    ViewStyler.applyTextStyle(context, screenWidth / 20, day1Range, true);
    leftPanel.addView(day1Range);
    day1Range.setOnClickListener(new WeatherButtonClickListener(this));
    // Despite its name, this panel shares x = spacing with leftPanel and sits one row lower, so it
    // is the bottom panel of the left column.
    rightPanel = new DigitalFrameView(context, Launcher.accentColor);
    RelativeLayout.LayoutParams rightLayoutParams = new RelativeLayout.LayoutParams(screenWidth / 3, screenHeight / 6);
    rightPanel.setLayoutParams(rightLayoutParams);
    rightPanel.setX(Launcher.spacing);
    rightPanel.setY(screenHeight / 2 + screenHeight / 16 + screenHeight / 5 + Launcher.spacing);
    rightPanel.setBackgroundColor(Color.TRANSPARENT);

    clockFaceView.addView(rightPanel);
    day2Label = new TextView(context);
    RelativeLayout.LayoutParams params8 = new RelativeLayout.LayoutParams((screenWidth / 5), (screenHeight / 30));
    day2Label.setX(screenWidth / 3 / 2 - screenWidth / 5 / 2);
    day2Label.setY(screenHeight / 5 / 4);
    day2Label.setRotation(-Launcher.spacing / 2);
    day2Label.setLayoutParams(params8);
    day2Label.setMaxLines(1);
    day2Label.setEllipsize(TextUtils.TruncateAt.END);
    day2Label.setBackgroundColor(Color.TRANSPARENT);
    day2Label.setTextColor(Color.WHITE);
    day2Label.setGravity(Gravity.START);
    ViewStyler.applyTextStyle(context, screenWidth / 20, day2Label, true);
    rightPanel.addView(day2Label);
    // As with day one, the name and range each get their own instance of one listener class.
    day2Label.setOnClickListener(new WeatherLabelClickListener(this));
    day2Range = new TextView(context);
    RelativeLayout.LayoutParams params9 = new RelativeLayout.LayoutParams((screenWidth / 5), (screenHeight / 30));
    day2Range.setX(screenWidth / 3 / 2 - screenWidth / 5 / 2);
    day2Range.setY(screenHeight / 5 - screenHeight / 5 / 3 - screenHeight / 40);
    day2Range.setRotation(-Launcher.spacing / 2);
    day2Range.setLayoutParams(params9);
    day2Range.setMaxLines(1);
    day2Range.setEllipsize(TextUtils.TruncateAt.END);
    day2Range.setBackgroundColor(Color.TRANSPARENT);
    day2Range.setTextColor(Color.WHITE);
    day2Range.setGravity(Gravity.START);
    ViewStyler.applyTextStyle(context, screenWidth / 20, day2Range, true);
    rightPanel.addView(day2Range);
    day2Range.setOnClickListener(new WeatherLabelClickListener(this));
  }
}
