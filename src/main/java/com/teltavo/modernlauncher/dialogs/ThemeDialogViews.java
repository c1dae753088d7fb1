/*
 * Builds in code a color-picker card and stores the chosen color. createColorPicker lays out a
 * CircuitView card holding a title box, three rows of four round swatches and a more-colors
 * button, mostly sized from screenWidth, and returns them inside an overlay the caller attaches.
 * Each swatch gets its own listener; PurpleColorClickListener and RedColorClickListener pass a
 * fixed hex string to applyThemeColor or applyStatusBarColor according to dialogType. Those two
 * methods write the string to a preferences key and recreate the activity, so the rebuilt views
 * can read it.
 */
package com.teltavo.modernlauncher.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.modernlauncher.R;
import com.teltavo.modernlauncher.ViewStyler;
import com.teltavo.modernlauncher.customviews.BoxOutlineView;
import com.teltavo.modernlauncher.customviews.CircuitView;

class ThemeDialogViews {
    /**
     * dialogType must be "ColorsDialog" or "StatusBarDialog" for the card to get a title, and it
     * is passed on to every swatch listener. currentThemeColor goes to the card and to both
     * outline views.
     */
    static LinearLayout createColorPicker(Context context, SharedPreferences preferences, Activity activity, int screenWidth, String currentThemeColor, String dialogType) {

        // For a 1080 screen, spacing is 27 and cardWidth is 1080 - 162 = 918, the same card width
        // DefaultLauncherDialog uses.
        int cardWidth = screenWidth - (screenWidth / 40) * 6;
        // The two halves summed equal cardWidth when it is even and one less when it is odd; for
        // example, 917 gives 458 + 458 = 916.
        int cardHeight = (cardWidth / 2) + (cardWidth / 2);

        LinearLayout overlay = new LinearLayout(context);
        // The overlay wraps its height, so the fixed cardHeight of its only child sets the visible
        // height.
        overlay.setLayoutParams(new LinearLayout.LayoutParams(cardWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        overlay.setOrientation(LinearLayout.VERTICAL);
        overlay.setGravity(Gravity.CENTER);

        RelativeLayout card = new CircuitView(context, currentThemeColor);
        card.setLayoutParams(new RelativeLayout.LayoutParams(cardWidth, cardHeight));
        int spacing = screenWidth / 40;
        card.setBackgroundColor(Color.TRANSPARENT);
        overlay.addView(card);

        // 573 and 573 / 7 = 81 for cardWidth 918. They size the title box and the more-colors
        // button.
        int customColorHeight = (cardWidth / 2) + (cardWidth / 8);
        int customColorWidth = (customColorHeight / 7);

        RelativeLayout customColorView = new BoxOutlineView(context, currentThemeColor);
        // The title box is 573 + 143 = 716 wide and 918 / 8 = 114 tall.
        RelativeLayout.LayoutParams customColorPrams = new RelativeLayout.LayoutParams(
                customColorHeight + customColorHeight / 4,
                cardHeight / 8);
        // Centres the box by hand: 459 - 358 = 101. It reads the params width, so the params must
        // be built first.
        customColorView.setX((cardWidth / 2) - (customColorPrams.width / 2));
        // Sits a ninth of the card down, at 102 px.
        customColorView.setY((cardHeight / 9));
        customColorView.setLayoutParams(customColorPrams);
        customColorView.setBackgroundColor(Color.TRANSPARENT);
        card.addView(customColorView);

        LinearLayout colorLayout = new LinearLayout(context);
        // The swatch area covers the whole card and is pushed down a quarter (229), so the rows
        // start below the title box, which ends at 102 + 114 = 216.
        colorLayout.setLayoutParams(new RelativeLayout.LayoutParams(cardWidth, cardHeight));
        colorLayout.setBackgroundColor(Color.TRANSPARENT);
        colorLayout.setOrientation(LinearLayout.VERTICAL);
        card.addView(colorLayout);
        colorLayout.setX(0);
        colorLayout.setY((cardHeight / 4));

        TextView messageText = new TextView(context);
        // The text is 662 wide, the box width minus two spacings, and setX below offsets it by one
        // spacing.
        messageText.setLayoutParams(new RelativeLayout.LayoutParams(customColorPrams.width - (spacing * 2), customColorPrams.height));

        // Any other dialogType leaves the title empty; a null one throws here.
        if (dialogType.equals("ColorsDialog")) {
            messageText.setText(context.getResources().getString(R.string.themes));
        } else if (dialogType.equals("StatusBarDialog")) {
            messageText.setText(context.getResources().getString(R.string.changeStatusbarColor));
        }
        messageText.setBackgroundColor(Color.TRANSPARENT);
        messageText.setTextColor(Color.WHITE);
        messageText.setMaxLines(1);
        messageText.setX(spacing);
        messageText.setEllipsize(TextUtils.TruncateAt.END);
        messageText.setGravity(Gravity.CENTER);
        customColorView.addView(messageText);

        // The text size is 918 / 18 = 51, larger than the 45 of the more-colors label.
        ViewStyler.applyTextStyle(context,cardWidth/18,messageText,true);


        // (918 - 216) / 5 = 140 px per swatch side.
        int colorSize = (cardWidth - (spacing * 8)) / 5;

        // CREATE FIRST ROW LAYOUT

        LinearLayout firstRowLayout = new LinearLayout(context);
        // Each row is 648 wide and shifted right by five spacings, 135.
        LinearLayout.LayoutParams firstRowParams = new LinearLayout.LayoutParams(cardWidth - (spacing * 10), LinearLayout.LayoutParams.WRAP_CONTENT);
        firstRowLayout.setLayoutParams(firstRowParams);
        firstRowLayout.setX((spacing * 5));
        firstRowLayout.setOrientation(LinearLayout.HORIZONTAL);
        colorLayout.addView(firstRowLayout);
        firstRowLayout.setGravity(android.view.Gravity.CENTER);

        // CREATE COLOR CIRCLE
        int mainSize = colorSize;

        TextView secondColor = new TextView(context);
        // All twelve swatches share this one params object, so changing its size or margins
        // changes every swatch.
        LinearLayout.LayoutParams colorParams = new LinearLayout.LayoutParams(mainSize, mainSize);
        int margin = colorSize / 9; // Adjust this value to increase/decrease spacing
        // With colorSize 140 this is 15 px on every side of each swatch.
        colorParams.setMargins(margin, margin, margin, margin);
        secondColor.setLayoutParams(colorParams);
        // Each swatch is a square TextView with an oval GradientDrawable background, so the oval
        // draws as a circle.
        GradientDrawable colorShape2 = new GradientDrawable();
        colorShape2.setShape(GradientDrawable.OVAL);
        // Color.parseColor reads "#RRGGBB" as an opaque color and throws IllegalArgumentException
        // on a malformed string.
        colorShape2.setColor(Color.parseColor("#" + "FF5E3A"));
        // A zero-width stroke draws no border.
        colorShape2.setStroke(0, Color.WHITE);
        secondColor.setBackgroundDrawable(colorShape2);
        firstRowLayout.addView(secondColor);

        TextView thirdColor = new TextView(context);
        thirdColor.setLayoutParams(colorParams);
        thirdColor.setTextColor(Color.WHITE);
        GradientDrawable colorShape3 = new GradientDrawable();
        colorShape3.setShape(GradientDrawable.OVAL);
        colorShape3.setColor(Color.parseColor("#" + "FFCD02"));
        colorShape3.setStroke(0, Color.WHITE);
        thirdColor.setBackgroundDrawable(colorShape3);
        firstRowLayout.addView(thirdColor);

        TextView fourthColor = new TextView(context);
        fourthColor.setLayoutParams(colorParams);
        fourthColor.setTextColor(Color.WHITE);
        GradientDrawable colorShape4 = new GradientDrawable();
        colorShape4.setShape(GradientDrawable.OVAL);
        colorShape4.setColor(Color.parseColor("#" + "0BD318"));
        colorShape4.setStroke(0, Color.WHITE);
        fourthColor.setBackgroundDrawable(colorShape4);
        firstRowLayout.addView(fourthColor);

        TextView fifthColor = new TextView(context);
        fifthColor.setLayoutParams(colorParams);
        fifthColor.setTextColor(Color.WHITE);
        GradientDrawable colorShape5 = new GradientDrawable();
        colorShape5.setShape(GradientDrawable.OVAL);
        colorShape5.setColor(Color.parseColor("#" + "87cefa"));
        colorShape5.setStroke(0, Color.WHITE);
        fifthColor.setBackgroundDrawable(colorShape5);
        firstRowLayout.addView(fifthColor);

        // CREATE SECOND ROW LAYOUT
        LinearLayout secondRowLayout = new LinearLayout(context);
        LinearLayout.LayoutParams secondRowParams = new LinearLayout.LayoutParams(cardWidth - (spacing * 10), LinearLayout.LayoutParams.WRAP_CONTENT);
        secondRowLayout.setLayoutParams(secondRowParams);
        secondRowLayout.setX((spacing * 5));
        secondRowLayout.setOrientation(LinearLayout.HORIZONTAL);
        colorLayout.addView(secondRowLayout);
        secondRowLayout.setGravity(android.view.Gravity.CENTER);

        TextView sixthColor = new TextView(context);
        sixthColor.setLayoutParams(colorParams);
        GradientDrawable colorShape6 = new GradientDrawable();
        colorShape6.setShape(GradientDrawable.OVAL);
        colorShape6.setColor(Color.parseColor("#" + "5856D6"));
        colorShape6.setStroke(0, Color.WHITE);
        sixthColor.setBackgroundDrawable(colorShape6);
        secondRowLayout.addView(sixthColor);

        TextView seventhColor = new TextView(context);
        seventhColor.setLayoutParams(colorParams);
        GradientDrawable colorShape7 = new GradientDrawable();
        colorShape7.setShape(GradientDrawable.OVAL);
        colorShape7.setColor(Color.parseColor("#" + "FF2D55"));
        colorShape7.setStroke(0, Color.WHITE);
        seventhColor.setBackgroundDrawable(colorShape7);
        secondRowLayout.addView(seventhColor);

        TextView eighthColor = new TextView(context);
        eighthColor.setLayoutParams(colorParams);
        GradientDrawable colorShape8 = new GradientDrawable();
        colorShape8.setShape(GradientDrawable.OVAL);
        // This is the same hex string PurpleColorClickListener saves, so the circle shows the
        // color it applies; keep the two in step.
        colorShape8.setColor(Color.parseColor("#" + "C86EDF"));
        colorShape8.setStroke(0, Color.WHITE);
        eighthColor.setBackgroundDrawable(colorShape8);
        secondRowLayout.addView(eighthColor);

        TextView nineColor = new TextView(context);
        nineColor.setLayoutParams(colorParams);
        GradientDrawable colorShape9 = new GradientDrawable();
        colorShape9.setShape(GradientDrawable.OVAL);
        // This is the same hex string RedColorClickListener saves; keep the two in step.
        colorShape9.setColor(Color.parseColor("#" + "FF3B30"));
        colorShape9.setStroke(0, Color.WHITE);
        nineColor.setBackgroundDrawable(colorShape9);
        secondRowLayout.addView(nineColor);


        // CREATE THIRD ROW LAYOUT
        LinearLayout thirdRowLayout = new LinearLayout(context);
        LinearLayout.LayoutParams thirdRowParams = new LinearLayout.LayoutParams(cardWidth - (spacing * 10), LinearLayout.LayoutParams.WRAP_CONTENT);
        thirdRowLayout.setLayoutParams(thirdRowParams);
        thirdRowLayout.setX((spacing * 5));
        thirdRowLayout.setOrientation(LinearLayout.HORIZONTAL);
        colorLayout.addView(thirdRowLayout);
        thirdRowLayout.setGravity(android.view.Gravity.CENTER);

        TextView tenthColor = new TextView(context);
        tenthColor.setLayoutParams(colorParams);
        GradientDrawable colorShape10 = new GradientDrawable();
        colorShape10.setShape(GradientDrawable.OVAL);
        colorShape10.setColor(Color.parseColor("#" + "A4E786"));
        colorShape10.setStroke(0, Color.WHITE);
        tenthColor.setBackgroundDrawable(colorShape10);
        thirdRowLayout.addView(tenthColor);

        TextView eleventhColor = new TextView(context);
        eleventhColor.setLayoutParams(colorParams);
        GradientDrawable colorShape11 = new GradientDrawable();
        colorShape11.setShape(GradientDrawable.OVAL);
        colorShape11.setColor(Color.parseColor("#" + "D1EEFC"));
        colorShape11.setStroke(0, Color.WHITE);
        eleventhColor.setBackgroundDrawable(colorShape11);
        thirdRowLayout.addView(eleventhColor);

        TextView twelveColor = new TextView(context);
        twelveColor.setLayoutParams(colorParams);
        GradientDrawable colorShape12 = new GradientDrawable();
        colorShape12.setShape(GradientDrawable.OVAL);
        colorShape12.setColor(Color.parseColor("#" + "E4DDCA"));
        // Only this swatch gets a 1 px white border; the other eleven use width 0.
        colorShape12.setStroke(1, Color.WHITE);
        twelveColor.setBackgroundDrawable(colorShape12);
        thirdRowLayout.addView(twelveColor);

        TextView thirteenColor = new TextView(context);
        thirteenColor.setLayoutParams(colorParams);
        GradientDrawable colorShape13 = new GradientDrawable();
        colorShape13.setShape(GradientDrawable.OVAL);
        colorShape13.setColor(Color.parseColor("#" + "EF4DB6"));
        colorShape13.setStroke(0, Color.WHITE);
        thirteenColor.setBackgroundDrawable(colorShape13);
        thirdRowLayout.addView(thirteenColor);



        RelativeLayout moreColorView = new BoxOutlineView(context, currentThemeColor);
        // Here the larger value is the width: 573 wide and 81 tall.
        RelativeLayout.LayoutParams moreColorPrams = new RelativeLayout.LayoutParams(customColorHeight, customColorWidth);
        moreColorView.setLayoutParams(moreColorPrams);
        moreColorView.setBackgroundColor(Color.TRANSPARENT);
        // Centred by hand: 459 - 286 = 173.
        moreColorView.setX((cardWidth / 2) - (moreColorPrams.width / 2));
        colorLayout.addView(moreColorView);

        // Offset by a raw 12 px below its place after the third row.
        moreColorView.setY(12);

        // For a 1080 screen this is 270 + 180 = 450 wide, taken from screenWidth rather than
        // cardWidth.
        int categoryViewWidth1 = (screenWidth / 2) / 2 + (screenWidth / 2) / 3;

        TextView categoryTextView1 = new TextView(context);
        RelativeLayout.LayoutParams paramsTextView1 = new RelativeLayout.LayoutParams(categoryViewWidth1, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Centres the label inside the outline view, which is a RelativeLayout.
        paramsTextView1.addRule(RelativeLayout.CENTER_IN_PARENT);
        categoryTextView1.setLayoutParams(paramsTextView1);
        categoryTextView1.setText(context.getResources().getString(R.string.moreColors));
        categoryTextView1.setMaxLines(1);
        categoryTextView1.setEllipsize(TextUtils.TruncateAt.END);
        categoryTextView1.setTextColor(Color.WHITE);
        categoryTextView1.setGravity(Gravity.CENTER);
        // 918 / 20 = 45.
        ViewStyler.applyTextStyle(context,cardWidth/20,categoryTextView1,true);
        moreColorView.addView(categoryTextView1);
        categoryTextView1.setBackgroundColor(Color.TRANSPARENT);


        // Only this listener also receives the context.
        moreColorView.setOnClickListener(new ColorPickerClickListener(context, dialogType, preferences, activity));

        // Each swatch gets a listener of its own class, built with the same dialogType,
        // preferences and activity.
        secondColor.setOnClickListener(new ColorFF5E3AListener(dialogType, preferences, activity));
        thirdColor.setOnClickListener(new ColorFFCD02Listener(dialogType, preferences, activity));
        fourthColor.setOnClickListener(new Color0BD318Listener(dialogType, preferences, activity));
        fifthColor.setOnClickListener(new  Color87CEFAListener(dialogType, preferences, activity));
        sixthColor.setOnClickListener(new Color5856D6Listener(dialogType, preferences, activity));
        seventhColor.setOnClickListener(new ColorFF2D55Listener(dialogType, preferences, activity));
        eighthColor.setOnClickListener(new PurpleColorClickListener(dialogType, preferences, activity));
        nineColor.setOnClickListener(new RedColorClickListener(dialogType, preferences, activity));
        tenthColor.setOnClickListener(new ColorA4E786Listener(dialogType, preferences, activity));
        eleventhColor.setOnClickListener(new ColorD1EEFCListener(dialogType, preferences, activity));
        twelveColor.setOnClickListener(new ColorE4DDCAListener(dialogType, preferences, activity));
        thirteenColor.setOnClickListener(new ColorEF4DB6Listener(dialogType, preferences, activity));

        return overlay;
    }


    /**
     * apply updates the in-memory preferences at once and writes to disk later, so the recreated
     * activity already reads the new STATUS_BAR_COLOR.
     */
    static void applyStatusBarColor(SharedPreferences preferences, Activity activity, String color) {
        preferences.edit().putString("STATUS_BAR_COLOR", color).apply();
        activity.recreate();
    }

    /**
     * Same as applyStatusBarColor, but for THEME_COLOR. recreate rebuilds the activity, so its
     * views are made again with the stored value available.
     */
    static void applyThemeColor(SharedPreferences preferences, Activity activity, String color) {
        preferences.edit().putString("THEME_COLOR", color).apply();
        activity.recreate();
    }
}
