/*
 * Activity that builds, entirely in code, a scrolling two-column grid of eleven labelled wallpaper
 * previews. onCreate first fills the shared fields: screen size, padding and theme color.
 * buildLayout then relies on all of them, so it must run after they are set. Each tile gets its
 * own numbered click listener, which is handed this activity so it can reach prefs and finish it.
 * The listeners for tiles 10 and 11 store their number in preferences, set
 * LauncherState.wallpaperChanged and close the picker.
 */
package com.teltavo.modernlauncher.otheractivity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.teltavo.modernlauncher.R;
import com.teltavo.modernlauncher.customviews.WallPaperView;
import com.teltavo.modernlauncher.ViewStyler;

public class BackGroundWallpaper extends Activity {

    /**
     * Inset in pixels, set in onCreate to screenWidth/30 (36 for a 1080-wide screen). It pads the
     * header text and shrinks and offsets every thumbnail.
     */
    int padding;
    /**
     * Package-private because the WallpaperNClickListener classes write the chosen wallpaper
     * through wallpaperActivity.prefs.
     */
    SharedPreferences prefs;
    /**
     * Display size in pixels from the display metrics. Every row height, row Y offset and cell
     * width below is a fraction of these two values.
     */
    int screenHeight;
    int screenWidth;
    /**
     * Hex color without a leading '#', read from THEME_COLOR with "00FF00" as the default. It is
     * passed unchanged to each WallPaperView.
     */
    String themeColor;
    Context context;
    /**
     * Static reference to the most recently created instance, assigned in onCreate and handed to
     * ViewStyler.styleActivity.
     */
    static Activity activity;


    /**
     * Returns the root view: a screen-sized white RelativeLayout holding a ScrollView, which holds
     * one tall RelativeLayout. Inside that sit a centered header and six full-width rows placed by
     * absolute Y offsets. Each row holds up to two vertical cells, and each cell is a label above
     * a WallPaperView. It reads context, screenWidth, screenHeight, padding and themeColor, so it
     * fails or lays out at zero size if it is called before onCreate sets them.
     */
    private RelativeLayout buildLayout() {
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new RelativeLayout.
                LayoutParams(screenWidth, screenHeight));
        layout.setBackgroundColor(Color.WHITE);

        // The ScrollView wraps its content height, so scrolling comes from the fixed-height inner
        // layout below being taller than the screen.
        ScrollView scrollView = new ScrollView(context);
        scrollView.setLayoutParams(new RelativeLayout.
                LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(scrollView);

        RelativeLayout scrollViewLayout = new RelativeLayout(context);
        // The content height is 3*H + H/5: six rows of H/2 give 3H, plus H/5 of slack. With H=1920
        // and W=1080 that is 6144. The last row ends at 2.5H + W/6 + H/2 = 5940, leaving 204 px
        // unused at the bottom. If you add or move rows, raise this height or they will be
        // clipped.
        scrollViewLayout.setLayoutParams(new RelativeLayout.
                LayoutParams(screenWidth, (3*screenHeight)+(screenHeight/5)));
        scrollView.addView(scrollViewLayout);

        // Header centered across the width. Rows below start at Y = W/6 to leave room for it, so
        // the header must stay shorter than that.
        final TextView setWallpaperDescriptionTextView = new TextView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout
                .LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        setWallpaperDescriptionTextView.setLayoutParams(params);
        setWallpaperDescriptionTextView.setText(context.getResources().getString(R.string.setWallpaper));
        setWallpaperDescriptionTextView.setTextColor(Color.BLACK);
        setWallpaperDescriptionTextView.setGravity(Gravity.CENTER_VERTICAL);
        setWallpaperDescriptionTextView.setPadding(padding, padding, padding, padding);
        scrollViewLayout.addView(setWallpaperDescriptionTextView);
        // Header text size is screenWidth/15, which is 72 for a 1080-wide screen. It is applied
        // through ViewStyler after the view is attached.
        ViewStyler.applyTextStyle(context,screenWidth / 15, setWallpaperDescriptionTextView, true);

        // Row 1: full width and H/2 tall, pushed down by W/6 (180 px at W=1080) so it clears the
        // header. Its orientation is not set, so it uses LinearLayout's horizontal default, which
        // matches the rows below.
        LinearLayout wallpaperRowLayout1 = new LinearLayout(context);
        RelativeLayout.LayoutParams wallpaperRowLayout1Param = new RelativeLayout.
                LayoutParams( screenWidth, screenHeight/2);
        wallpaperRowLayout1.setLayoutParams(wallpaperRowLayout1Param);
        wallpaperRowLayout1.setX(0);
        wallpaperRowLayout1.setY(screenWidth/6);
        // CENTER gravity centers the pair of half-width cells. Because they add up to W, or W-1
        // when W is odd, the effect is at most a pixel.
        wallpaperRowLayout1.setGravity(Gravity.CENTER);
        wallpaperRowLayout1.setBackgroundColor(Color.TRANSPARENT);
        scrollViewLayout.addView(wallpaperRowLayout1);

        // Cell for wallpaper 1: half the width, a full row tall, and vertical so the label sits
        // above the preview. The whole cell is the click target, not just the thumbnail.
        LinearLayout wallpaperRowLayout1Wallpaper1 = new LinearLayout(context);
        wallpaperRowLayout1Wallpaper1.setLayoutParams(new RelativeLayout.
                LayoutParams( screenWidth/2, screenHeight/2));
        wallpaperRowLayout1Wallpaper1.setGravity(Gravity.CENTER);
        wallpaperRowLayout1Wallpaper1.setBackgroundColor(Color.TRANSPARENT);
        wallpaperRowLayout1Wallpaper1.setOrientation(LinearLayout.VERTICAL);
        wallpaperRowLayout1.addView(wallpaperRowLayout1Wallpaper1);
        // Each cell gets a different listener class. To add a wallpaper you need a new listener, a
        // new WallPaperView index and possibly a new row.
        wallpaperRowLayout1Wallpaper1.setOnClickListener(new Wallpaper1ClickListener(this));

        TextView textView1 = new TextView(context);
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView1.setLayoutParams(layoutParam);
        // The label is the localized "wallpaper" string, a space and the tile number. The number
        // is hard-coded per tile and must match the WallPaperView index.
        textView1.setText(context.getResources().getString(R.string.wallpaper) + " " + "1");
        // Label size is screenWidth/20, which is 54 at W=1080. The padding on the next line is in
        // raw pixels and does not scale with the screen.
        ViewStyler.applyTextStyle(context, screenWidth / 20, textView1, true);
        textView1.setPadding(0,5,5,5);
        textView1.setGravity(Gravity.CENTER);
        textView1.setTextColor(Color.BLACK);
        wallpaperRowLayout1Wallpaper1.addView(textView1);

        // Preview for wallpaper 1, drawn by WallPaperView from the index and the theme color.
        RelativeLayout wallpaperThumbnail1 = new WallPaperView(context, 1, themeColor);
        RelativeLayout.LayoutParams wallpaperThumbnail1Param = new RelativeLayout.
                LayoutParams(screenWidth/2 - 2*padding, screenHeight/2-2*padding);
        wallpaperThumbnail1Param.setMargins(0,padding,0,0);
        wallpaperThumbnail1.setLayoutParams(wallpaperThumbnail1Param);
        // A black background sits behind the preview.
        wallpaperThumbnail1.setBackgroundColor(Color.BLACK);
        wallpaperRowLayout1Wallpaper1.addView(wallpaperThumbnail1);


        // Right-hand cell of row 1, identical to the left one apart from the index 2, the label
        // and the listener.
        LinearLayout wallpaperRowLayout1Wallpaper2 = new LinearLayout(context);
        wallpaperRowLayout1Wallpaper2.setLayoutParams(new RelativeLayout.
                LayoutParams( screenWidth/2, screenHeight/2));
        wallpaperRowLayout1Wallpaper2.setGravity(Gravity.CENTER);
        wallpaperRowLayout1Wallpaper2.setBackgroundColor(Color.TRANSPARENT);
        wallpaperRowLayout1Wallpaper2.setOrientation(LinearLayout.VERTICAL);
        wallpaperRowLayout1.addView(wallpaperRowLayout1Wallpaper2);
        wallpaperRowLayout1Wallpaper2.setOnClickListener(new Wallpaper2ClickListener(this));

        TextView textView2 = new TextView(context);
        RelativeLayout.LayoutParams layoutParam2 = new RelativeLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView2.setLayoutParams(layoutParam2);
        textView2.setText(context.getResources().getString(R.string.wallpaper) + " " + "2");
        ViewStyler.applyTextStyle(context, screenWidth / 20, textView2, true);
        textView2.setPadding(0,5,5,5);
        textView2.setGravity(Gravity.CENTER);
        textView2.setTextColor(Color.BLACK);
        wallpaperRowLayout1Wallpaper2.addView(textView2);

        RelativeLayout wallpaperThumbnail2 = new WallPaperView(context, 2, themeColor);
        RelativeLayout.LayoutParams wallpaperThumbnail2Param = new RelativeLayout.
                LayoutParams(screenWidth/2 - 2*padding, screenHeight/2-2*padding);
        wallpaperThumbnail2Param.setMargins(0,padding,0,0);
        wallpaperThumbnail2.setLayoutParams(wallpaperThumbnail2Param);
        wallpaperThumbnail2.setBackgroundColor(Color.BLACK);
        wallpaperRowLayout1Wallpaper2.addView(wallpaperThumbnail2);

        // Row 2. Each row is placed H/2 below the previous one, plus the same W/6 header offset.
        // At H=1920 and W=1080 this gives 960 + 180 = 1140.
        LinearLayout wallpaperRowLayout2 = new LinearLayout(context);
        RelativeLayout.LayoutParams wallpaperRowLayout2Param = new RelativeLayout.
                LayoutParams( screenWidth, screenHeight/2);
        wallpaperRowLayout2.setLayoutParams(wallpaperRowLayout2Param);
        wallpaperRowLayout2.setX(0);
        wallpaperRowLayout2.setY((screenHeight/2)+screenWidth/6);
        wallpaperRowLayout2.setOrientation(LinearLayout.HORIZONTAL);
        wallpaperRowLayout2.setBackgroundColor(Color.TRANSPARENT);
        wallpaperRowLayout2.setGravity(Gravity.CENTER);
        scrollViewLayout.addView(wallpaperRowLayout2);

        // Left cell of row 2, wallpaper 3. The structure is the same as cell 1.
        LinearLayout wallpaperRowLayout2Wallpaper3 = new LinearLayout(context);
        wallpaperRowLayout2Wallpaper3.setLayoutParams(new RelativeLayout.
                LayoutParams( screenWidth/2, screenHeight/2));
        wallpaperRowLayout2Wallpaper3.setGravity(Gravity.CENTER);
        wallpaperRowLayout2Wallpaper3.setBackgroundColor(Color.TRANSPARENT);
        wallpaperRowLayout2Wallpaper3.setOrientation(LinearLayout.VERTICAL);
        wallpaperRowLayout2.addView(wallpaperRowLayout2Wallpaper3);
        wallpaperRowLayout2Wallpaper3.setOnClickListener(new Wallpaper3ClickListener(this));

        TextView textView3 = new TextView(context);
        RelativeLayout.LayoutParams layoutParam3 = new RelativeLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView3.setLayoutParams(layoutParam3);
        textView3.setText(context.getResources().getString(R.string.wallpaper) + " " + "3");
        ViewStyler.applyTextStyle(context, screenWidth / 20, textView3, true);
        textView3.setPadding(0,5,5,5);
        textView3.setGravity(Gravity.CENTER);
        textView3.setTextColor(Color.BLACK);
        wallpaperRowLayout2Wallpaper3.addView(textView3);

        RelativeLayout wallpaperThumbnail3 = new WallPaperView(context, 3, themeColor);
        RelativeLayout.LayoutParams wallpaperThumbnail3Param = new RelativeLayout.
                LayoutParams(screenWidth/2 - 2*padding, screenHeight/2-2*padding);
        wallpaperThumbnail3Param.setMargins(0,padding,0,0);
        wallpaperThumbnail3.setLayoutParams(wallpaperThumbnail3Param);
        wallpaperThumbnail3.setBackgroundColor(Color.BLACK);
        wallpaperRowLayout2Wallpaper3.addView(wallpaperThumbnail3);

        // Right cell of row 2, wallpaper 4.
        LinearLayout wallpaperRowLayout2Wallpaper4 = new LinearLayout(context);
        wallpaperRowLayout2Wallpaper4.setLayoutParams(new RelativeLayout.
                LayoutParams( screenWidth/2, screenHeight/2));
        wallpaperRowLayout2Wallpaper4.setGravity(Gravity.CENTER);
        wallpaperRowLayout2Wallpaper4.setBackgroundColor(Color.TRANSPARENT);
        wallpaperRowLayout2Wallpaper4.setOrientation(LinearLayout.VERTICAL);
        wallpaperRowLayout2.addView(wallpaperRowLayout2Wallpaper4);
        wallpaperRowLayout2Wallpaper4.setOnClickListener(new Wallpaper4ClickListener(this));

        TextView textView4 = new TextView(context);
        RelativeLayout.LayoutParams layoutParam4 = new RelativeLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView4.setLayoutParams(layoutParam4);
        textView4.setText(context.getResources().getString(R.string.wallpaper) + " " + "4");
        ViewStyler.applyTextStyle(context, screenWidth / 20, textView4, true);
        textView4.setPadding(0,5,5,5);
        textView4.setGravity(Gravity.CENTER);
        textView4.setTextColor(Color.BLACK);
        wallpaperRowLayout2Wallpaper4.addView(textView4);

        RelativeLayout wallpaperThumbnail4 = new WallPaperView(context, 4, themeColor);
        RelativeLayout.LayoutParams wallpaperThumbnail4Param = new RelativeLayout.
                LayoutParams(screenWidth/2 - 2*padding, screenHeight/2-2*padding);
        wallpaperThumbnail4Param.setMargins(0,padding,0,0);
        wallpaperThumbnail4.setLayoutParams(wallpaperThumbnail4Param);
        wallpaperThumbnail4.setBackgroundColor(Color.BLACK);
        wallpaperRowLayout2Wallpaper4.addView(wallpaperThumbnail4);


        // Row 3 at Y = H + W/6, which is 2100 in the 1920x1080 example.
        LinearLayout wallpaperRowLayout3 = new LinearLayout(context);
        RelativeLayout.LayoutParams wallpaperRowLayout3Param = new RelativeLayout.
                LayoutParams( screenWidth, screenHeight/2);
        wallpaperRowLayout3.setLayoutParams(wallpaperRowLayout3Param);
        wallpaperRowLayout3.setX(0);
        wallpaperRowLayout3.setY(screenHeight+(screenWidth/6));
        wallpaperRowLayout3.setOrientation(LinearLayout.HORIZONTAL);
        wallpaperRowLayout3.setBackgroundColor(Color.TRANSPARENT);
        // CENTER_VERTICAL in the rows from here on, against CENTER in rows 1 and 2. Since each
        // pair of cells fills the width, this changes horizontal placement by at most a pixel.
        wallpaperRowLayout3.setGravity(Gravity.CENTER_VERTICAL);
        scrollViewLayout.addView(wallpaperRowLayout3);

        // Left cell of row 3, wallpaper 5.
        LinearLayout wallpaperRowLayout3Wallpaper5 = new LinearLayout(context);
        wallpaperRowLayout3Wallpaper5.setLayoutParams(new RelativeLayout.
                LayoutParams( screenWidth/2, screenHeight/2));
        wallpaperRowLayout3Wallpaper5.setGravity(Gravity.CENTER);
        wallpaperRowLayout3Wallpaper5.setBackgroundColor(Color.TRANSPARENT);
        wallpaperRowLayout3Wallpaper5.setOrientation(LinearLayout.VERTICAL);
        wallpaperRowLayout3.addView(wallpaperRowLayout3Wallpaper5);
        wallpaperRowLayout3Wallpaper5.setOnClickListener(new Wallpaper5ClickListener(this));

        TextView textView5 = new TextView(context);
        RelativeLayout.LayoutParams layoutParam5 = new RelativeLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView5.setLayoutParams(layoutParam5);
        textView5.setText(context.getResources().getString(R.string.wallpaper) + " " + "5");
        ViewStyler.applyTextStyle(context, screenWidth / 20, textView5, true);
        textView5.setPadding(0,5,5,5);
        textView5.setGravity(Gravity.CENTER);
        textView5.setTextColor(Color.BLACK);
        wallpaperRowLayout3Wallpaper5.addView(textView5);

        RelativeLayout wallpaperThumbnail5 = new WallPaperView(context, 5,themeColor);
        RelativeLayout.LayoutParams wallpaperThumbnail5Param = new RelativeLayout.
                LayoutParams(screenWidth/2 - 2*padding, screenHeight/2-2*padding);
        wallpaperThumbnail5Param.setMargins(0,padding,0,0);
        wallpaperThumbnail5.setLayoutParams(wallpaperThumbnail5Param);
        wallpaperThumbnail5.setBackgroundColor(Color.BLACK);
        wallpaperRowLayout3Wallpaper5.addView(wallpaperThumbnail5);

        // Right cell of row 3, wallpaper 6.
        LinearLayout wallpaperRowLayout3Wallpaper6 = new LinearLayout(context);
        wallpaperRowLayout3Wallpaper6.setLayoutParams(new RelativeLayout.
                LayoutParams( screenWidth/2, screenHeight/2));
        wallpaperRowLayout3Wallpaper6.setGravity(Gravity.CENTER);
        wallpaperRowLayout3Wallpaper6.setBackgroundColor(Color.TRANSPARENT);
        wallpaperRowLayout3Wallpaper6.setOrientation(LinearLayout.VERTICAL);
        wallpaperRowLayout3.addView(wallpaperRowLayout3Wallpaper6);
        wallpaperRowLayout3Wallpaper6.setOnClickListener(new Wallpaper6ClickListener(this));

        TextView textView6 = new TextView(context);
        RelativeLayout.LayoutParams layoutParam6 = new RelativeLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView6.setLayoutParams(layoutParam6);
        textView6.setText(context.getResources().getString(R.string.wallpaper) + " " + "6");
        ViewStyler.applyTextStyle(context, screenWidth / 20, textView6, true);
        textView6.setPadding(0,5,5,5);
        textView6.setGravity(Gravity.CENTER);
        textView6.setTextColor(Color.BLACK);
        wallpaperRowLayout3Wallpaper6.addView(textView6);

        RelativeLayout wallpaperThumbnail6 = new WallPaperView(context, 6,themeColor);
        RelativeLayout.LayoutParams wallpaperThumbnail6Param = new RelativeLayout.
                LayoutParams(screenWidth/2 - 2*padding, screenHeight/2-2*padding);
        wallpaperThumbnail6Param.setMargins(0,padding,0,0);
        wallpaperThumbnail6.setLayoutParams(wallpaperThumbnail6Param);
        wallpaperThumbnail6.setBackgroundColor(Color.BLACK);
        wallpaperRowLayout3Wallpaper6.addView(wallpaperThumbnail6);


        // Row 4 at Y = 1.5H + W/6, which is 3060 in the example.
        LinearLayout wallpaperRowLayout4 = new LinearLayout(context);
        RelativeLayout.LayoutParams wallpaperRowLayout4Param = new RelativeLayout.
                LayoutParams( screenWidth, screenHeight/2);
        wallpaperRowLayout4.setLayoutParams(wallpaperRowLayout4Param);
        wallpaperRowLayout4.setX(0);
        wallpaperRowLayout4.setY(screenHeight+(screenHeight/2)+(screenWidth/6));
        wallpaperRowLayout4.setOrientation(LinearLayout.HORIZONTAL);
        wallpaperRowLayout4.setBackgroundColor(Color.TRANSPARENT);
        wallpaperRowLayout4.setGravity(Gravity.CENTER_VERTICAL);
        scrollViewLayout.addView(wallpaperRowLayout4);

        // Left cell of row 4, wallpaper 7.
        LinearLayout wallpaperRowLayout4Wallpaper7 = new LinearLayout(context);
        wallpaperRowLayout4Wallpaper7.setLayoutParams(new RelativeLayout.
                LayoutParams( screenWidth/2, screenHeight/2));
        wallpaperRowLayout4Wallpaper7.setGravity(Gravity.CENTER);
        wallpaperRowLayout4Wallpaper7.setBackgroundColor(Color.TRANSPARENT);
        wallpaperRowLayout4Wallpaper7.setOrientation(LinearLayout.VERTICAL);
        wallpaperRowLayout4.addView(wallpaperRowLayout4Wallpaper7);
        wallpaperRowLayout4Wallpaper7.setOnClickListener(new Wallpaper7ClickListener(this));

        TextView textView7 = new TextView(context);
        RelativeLayout.LayoutParams layoutParam7 = new RelativeLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView7.setLayoutParams(layoutParam7);
        textView7.setText(context.getResources().getString(R.string.wallpaper) + " " + "7");
        ViewStyler.applyTextStyle(context, screenWidth / 20, textView7, true);
        textView7.setPadding(0,5,5,5);
        textView7.setGravity(Gravity.CENTER);
        textView7.setTextColor(Color.BLACK);
        wallpaperRowLayout4Wallpaper7.addView(textView7);

        RelativeLayout wallpaperThumbnail7 = new WallPaperView(context, 7,themeColor);
        RelativeLayout.LayoutParams wallpaperThumbnail7Param = new RelativeLayout.
                LayoutParams(screenWidth/2 - 2*padding, screenHeight/2-2*padding);
        wallpaperThumbnail7Param.setMargins(0,padding,0,0);
        wallpaperThumbnail7.setLayoutParams(wallpaperThumbnail7Param);
        wallpaperThumbnail7.setBackgroundColor(Color.BLACK);
        wallpaperRowLayout4Wallpaper7.addView(wallpaperThumbnail7);

        // Right cell of row 4, wallpaper 8.
        LinearLayout wallpaperRowLayout4Wallpaper8 = new LinearLayout(context);
        wallpaperRowLayout4Wallpaper8.setLayoutParams(new RelativeLayout.
                LayoutParams( screenWidth/2, screenHeight/2));
        wallpaperRowLayout4Wallpaper8.setGravity(Gravity.CENTER);
        wallpaperRowLayout4Wallpaper8.setBackgroundColor(Color.TRANSPARENT);
        wallpaperRowLayout4Wallpaper8.setOrientation(LinearLayout.VERTICAL);
        wallpaperRowLayout4.addView(wallpaperRowLayout4Wallpaper8);
        wallpaperRowLayout4Wallpaper8.setOnClickListener(new Wallpaper8ClickListener(this));

        TextView textView8 = new TextView(context);
        RelativeLayout.LayoutParams layoutParam8 = new RelativeLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView8.setLayoutParams(layoutParam8);
        textView8.setText(context.getResources().getString(R.string.wallpaper) + " " + "8");
        ViewStyler.applyTextStyle(context, screenWidth / 20, textView8, true);
        textView8.setPadding(0,5,5,5);
        textView8.setGravity(Gravity.CENTER);
        textView8.setTextColor(Color.BLACK);
        wallpaperRowLayout4Wallpaper8.addView(textView8);

        RelativeLayout wallpaperThumbnail8 = new WallPaperView(context, 8,themeColor);
        RelativeLayout.LayoutParams wallpaperThumbnail8Param = new RelativeLayout.
                LayoutParams(screenWidth/2 - 2*padding, screenHeight/2-2*padding);
        wallpaperThumbnail8Param.setMargins(0,padding,0,0);
        wallpaperThumbnail8.setLayoutParams(wallpaperThumbnail8Param);
        wallpaperThumbnail8.setBackgroundColor(Color.BLACK);
        wallpaperRowLayout4Wallpaper8.addView(wallpaperThumbnail8);


        // Row 5 at Y = 2H + W/6, which is 4020 in the example.
        LinearLayout wallpaperRowLayout5 = new LinearLayout(context);
        RelativeLayout.LayoutParams wallpaperRowLayout5Param = new RelativeLayout.
                LayoutParams( screenWidth, screenHeight/2);
        wallpaperRowLayout5.setLayoutParams(wallpaperRowLayout5Param);
        wallpaperRowLayout5.setX(0);
        wallpaperRowLayout5.setY((2*screenHeight)+(screenWidth/6));
        wallpaperRowLayout5.setOrientation(LinearLayout.HORIZONTAL);
        wallpaperRowLayout5.setBackgroundColor(Color.TRANSPARENT);
        wallpaperRowLayout5.setGravity(Gravity.CENTER_VERTICAL);
        scrollViewLayout.addView(wallpaperRowLayout5);

        // Left cell of row 5, wallpaper 9.
        LinearLayout wallpaperRowLayout5Wallpaper9 = new LinearLayout(context);
        wallpaperRowLayout5Wallpaper9.setLayoutParams(new RelativeLayout.
                LayoutParams( screenWidth/2, screenHeight/2));
        wallpaperRowLayout5Wallpaper9.setGravity(Gravity.CENTER);
        wallpaperRowLayout5Wallpaper9.setBackgroundColor(Color.TRANSPARENT);
        wallpaperRowLayout5Wallpaper9.setOrientation(LinearLayout.VERTICAL);
        wallpaperRowLayout5.addView(wallpaperRowLayout5Wallpaper9);
        wallpaperRowLayout5Wallpaper9.setOnClickListener(new Wallpaper9ClickListener(this));

        TextView textView9 = new TextView(context);
        RelativeLayout.LayoutParams layoutParam9 = new RelativeLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView9.setLayoutParams(layoutParam9);
        textView9.setText(context.getResources().getString(R.string.wallpaper) + " " + "9");
        ViewStyler.applyTextStyle(context, screenWidth / 20, textView9, true);
        textView9.setPadding(0,5,5,5);
        textView9.setGravity(Gravity.CENTER);
        textView9.setTextColor(Color.BLACK);
        wallpaperRowLayout5Wallpaper9.addView(textView9);

        RelativeLayout wallpaperThumbnail9 = new WallPaperView(context, 9,themeColor);
        RelativeLayout.LayoutParams wallpaperThumbnail9Param = new RelativeLayout.
                LayoutParams(screenWidth/2 - 2*padding, screenHeight/2-2*padding);
        wallpaperThumbnail9Param.setMargins(0,padding,0,0);
        wallpaperThumbnail9.setLayoutParams(wallpaperThumbnail9Param);
        wallpaperThumbnail9.setBackgroundColor(Color.BLACK);
        wallpaperRowLayout5Wallpaper9.addView(wallpaperThumbnail9);

        // Right cell of row 5, wallpaper 10. Its listener stores 10 as the selected wallpaper,
        // matching this index.
        LinearLayout wallpaperRowLayout5Wallpaper10 = new LinearLayout(context);
        wallpaperRowLayout5Wallpaper10.setLayoutParams(new RelativeLayout.
                LayoutParams( screenWidth/2, screenHeight/2));
        wallpaperRowLayout5Wallpaper10.setGravity(Gravity.CENTER);
        wallpaperRowLayout5Wallpaper10.setBackgroundColor(Color.TRANSPARENT);
        wallpaperRowLayout5Wallpaper10.setOrientation(LinearLayout.VERTICAL);
        wallpaperRowLayout5.addView(wallpaperRowLayout5Wallpaper10);
        wallpaperRowLayout5Wallpaper10.setOnClickListener(new Wallpaper10ClickListener(this));

        TextView textView10 = new TextView(context);
        RelativeLayout.LayoutParams layoutParam10 = new RelativeLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView10.setLayoutParams(layoutParam10);
        textView10.setText(context.getResources().getString(R.string.wallpaper) + " " + "10");
        ViewStyler.applyTextStyle(context, screenWidth / 20, textView10, true);
        textView10.setPadding(0,5,5,5);
        textView10.setGravity(Gravity.CENTER);
        textView10.setTextColor(Color.BLACK);
        wallpaperRowLayout5Wallpaper10.addView(textView10);

        RelativeLayout wallpaperThumbnail10 = new WallPaperView(context, 10,themeColor);
        RelativeLayout.LayoutParams wallpaperThumbnail10Param = new RelativeLayout.
                LayoutParams(screenWidth/2 - 2*padding, screenHeight/2-2*padding);
        wallpaperThumbnail10Param.setMargins(0,padding,0,0);
        wallpaperThumbnail10.setLayoutParams(wallpaperThumbnail10Param);
        wallpaperThumbnail10.setBackgroundColor(Color.BLACK);
        wallpaperRowLayout5Wallpaper10.addView(wallpaperThumbnail10);


        // Row 6 at Y = 2.5H + W/6, which is 4980 in the example. It holds only one cell, and with
        // CENTER_VERTICAL gravity that cell sits in the left half.
        LinearLayout wallpaperRowLayout6 = new LinearLayout(context);
        RelativeLayout.LayoutParams wallpaperRowLayout6Param = new RelativeLayout.
                LayoutParams( screenWidth, screenHeight/2);
        wallpaperRowLayout6.setLayoutParams(wallpaperRowLayout6Param);
        wallpaperRowLayout6.setX(0);
        wallpaperRowLayout6.setY((2*screenHeight)+(screenHeight/2)+(screenWidth/6));
        wallpaperRowLayout6.setOrientation(LinearLayout.HORIZONTAL);
        wallpaperRowLayout6.setBackgroundColor(Color.TRANSPARENT);
        wallpaperRowLayout6.setGravity(Gravity.CENTER_VERTICAL);
        scrollViewLayout.addView(wallpaperRowLayout6);

        // The single cell of row 6, wallpaper 11. Its listener stores 11.
        LinearLayout wallpaperRowLayout6Wallpaper11 = new LinearLayout(context);
        wallpaperRowLayout6Wallpaper11.setLayoutParams(new RelativeLayout.
                LayoutParams( screenWidth/2, screenHeight/2));
        wallpaperRowLayout6Wallpaper11.setGravity(Gravity.CENTER);
        wallpaperRowLayout6Wallpaper11.setBackgroundColor(Color.TRANSPARENT);
        wallpaperRowLayout6Wallpaper11.setOrientation(LinearLayout.VERTICAL);
        wallpaperRowLayout6.addView(wallpaperRowLayout6Wallpaper11);
        wallpaperRowLayout6Wallpaper11.setOnClickListener(new Wallpaper11ClickListener(this));

        TextView textView11 = new TextView(context);
        RelativeLayout.LayoutParams layoutParam11 = new RelativeLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView11.setLayoutParams(layoutParam11);
        textView11.setText(context.getResources().getString(R.string.wallpaper) + " " + "11");
        ViewStyler.applyTextStyle(context, screenWidth / 20, textView11, true);
        textView11.setPadding(0,5,5,5);
        textView11.setGravity(Gravity.CENTER);
        textView11.setTextColor(Color.BLACK);
        wallpaperRowLayout6Wallpaper11.addView(textView11);

        RelativeLayout wallpaperThumbnail11 = new WallPaperView(context, 11,themeColor);
        RelativeLayout.LayoutParams wallpaperThumbnail11Param = new RelativeLayout.
                LayoutParams(screenWidth/2 - 2*padding, screenHeight/2-2*padding);
        wallpaperThumbnail11Param.setMargins(0,padding,0,0);
        wallpaperThumbnail11.setLayoutParams(wallpaperThumbnail11Param);
        wallpaperThumbnail11.setBackgroundColor(Color.BLACK);
        wallpaperRowLayout6Wallpaper11.addView(wallpaperThumbnail11);

        // The caller installs this root with setContentView.
        return layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removing the title bar must happen before setContentView. Android rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // context and activity are assigned before buildLayout, which creates every view from
        // context.
        context = this;
        activity = this;
        // Uses the same preferences file that LanguageActivity reads THEME_COLOR from.
        prefs = this.getSharedPreferences("com.teltavo.modernlauncher", Context.MODE_PRIVATE);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // padding is derived from the width, so it is computed after screenWidth on the line
        // above.
        padding = screenWidth/30;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // The stored value has no '#'. WallPaperView receives it as is.
        themeColor = prefs.getString("THEME_COLOR", "00FF00");
        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(Color.parseColor("#000000"));
        }
        // Built only after all size and color fields are filled; earlier they would be zero or
        // null.
        RelativeLayout layout = buildLayout();
        setContentView(layout);
        // Styling runs after the content view is set, so it can act on the views just installed.
        ViewStyler.styleActivity(activity);

    }

}
