/*
 * Static helpers that the three configure fragments call in order: newPage first, then addLabel,
 * addField, addText and addButton. Each helper appends its view to the page and returns it, so the
 * caller can keep a field or attach a listener. Every size is a fraction of the screen width in
 * pixels, recomputed on each call. The theme colour is read from preferences while a page is
 * built, so pages already built keep their old colours.
 */
package com.teltavo.modernlauncher.hiddenapps.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltavo.modernlauncher.ViewStyler;

/**
 * Builds the configure wizard's pages in code: a black column with a heading, labels in the theme
 * colour, framed fields and a framed button. Sizes come from the screen width.
 */
class ConfigurePageBuilder {

    /**
     * Starts a column with a centred white heading. On a 1080-pixel-wide screen the side padding
     * is 54, the top and bottom padding is 27, and the heading's text size value is 72, which
     * replaces the 54 that addText set.
     */
    static LinearLayout newPage(Context context, int headingRes) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.BLACK);
        page.setPadding(screenWidth / 20, screenWidth / 40, screenWidth / 20, screenWidth / 40);
        TextView heading = addText(page, headingRes, "FFFFFF");
        heading.setGravity(Gravity.CENTER);
        ViewStyler.applyTextStyle(context, screenWidth / 15, heading, true);
        return page;
    }

    /**
     * A textRes of 0 leaves the view empty; ThirdConfigureFragment uses this for the question it
     * fills in later. color must be six hex digits without '#', because parseColor throws on
     * anything it cannot read.
     */
    static TextView addText(LinearLayout page, int textRes, String color) {
        Context context = page.getContext();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        TextView text = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The wide top margin (54 on a 1080-pixel screen) separates each item from the one above
        // it.
        params.setMargins(0, screenWidth / 20, 0, screenWidth / 60);
        text.setLayoutParams(params);
        if (textRes != 0) {
            text.setText(context.getResources().getString(textRes));
        }
        text.setTextColor(Color.parseColor("#" + color));
        ViewStyler.applyTextStyle(context, screenWidth / 20, text, true);
        page.addView(text);
        return text;
    }

    static TextView addLabel(LinearLayout page, int textRes) {
        return addText(page, textRes, themeColor(page.getContext()));
    }

    /**
     * The frame becomes the field's background and replaces the default EditText background; the
     * 36-pixel padding (on a 1080 screen) keeps the text clear of the border.
     */
    static EditText addField(LinearLayout page, int inputType) {
        Context context = page.getContext();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        EditText field = new EditText(context);
        field.setSingleLine(true);
        field.setInputType(inputType);
        field.setTextColor(Color.WHITE);
        field.setPadding(screenWidth / 30, screenWidth / 30, screenWidth / 30, screenWidth / 30);
        field.setBackground(frame(context));
        ViewStyler.applyTextStyle(context, screenWidth / 20, field, true);
        page.addView(field);
        return field;
    }

    /**
     * Builds on addText, then changes those full-width params in place so the button wraps its
     * text and sits centred. Its top margin grows to 72 on a 1080-pixel screen.
     */
    static TextView addButton(LinearLayout page, int textRes) {
        Context context = page.getContext();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        TextView button = addText(page, textRes, "FFFFFF");
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
        params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.topMargin = screenWidth / 15;
        button.setPadding(screenWidth / 10, screenWidth / 40, screenWidth / 10, screenWidth / 40);
        button.setBackground(frame(context));
        return button;
    }

    static GradientDrawable frame(Context context) {
        GradientDrawable frame = new GradientDrawable();
        frame.setShape(GradientDrawable.RECTANGLE);
        // Corner radius and stroke width are fixed pixel values, unlike the other sizes, which
        // scale with the screen width.
        frame.setCornerRadius(10);
        frame.setStroke(2, Color.parseColor("#" + themeColor(context)));
        return frame;
    }

    static String themeColor(Context context) {
        // Falls back to 00FF00 when no colour is stored. The stored value must be bare hex,
        // because every caller adds '#' before parsing.
        return context.getSharedPreferences("com.teltavo.modernlauncher", Context.MODE_PRIVATE).getString("THEME_COLOR", "00FF00");
    }
}
