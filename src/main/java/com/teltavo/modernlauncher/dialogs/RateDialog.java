/*
 * Builds the rate prompt card in code and opens the store page for rating. createRateLayout
 * stacks, inside a themed CircuitView, a title box, a description of up to three lines, a row of
 * five star images and two outlined buttons, each sized and placed with setX/setY from screenWidth
 * by integer division. Taps go to three listeners: the star row, the rate button, and the
 * remind-later button, the only one given the preferences. openMarket stands alone and drops any
 * failure to start the store.
 */
package com.teltavo.modernlauncher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.modernlauncher.Launcher;
import com.teltavo.modernlauncher.R;
import com.teltavo.modernlauncher.ViewStyler;
import com.teltavo.modernlauncher.customviews.BoxOutlineView;
import com.teltavo.modernlauncher.customviews.CircuitView;

public class RateDialog {
    public static RelativeLayout createRateLayout(Context context, SharedPreferences preferences, int screenWidth, String themeColor) {
        // Worked for screenWidth 1080: unit 27, layoutWidth 918, layoutHeight 1080 - 216 = 864.
        int unit = screenWidth / 40;
        int layoutWidth = screenWidth - unit * 6;
        int layoutHeight = screenWidth - unit * 8;
        
        // Wraps mainCard's height; its gravity centers the card within layoutWidth.
        RelativeLayout progressBarLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
            layoutWidth,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        progressBarLayout.setLayoutParams(containerParams);
        progressBarLayout.setGravity(Gravity.CENTER);
        
        RelativeLayout mainCard = new CircuitView(context, themeColor);
        RelativeLayout.LayoutParams mainCardParams = new RelativeLayout.LayoutParams(
            layoutWidth,
            layoutHeight
        );
        mainCard.setLayoutParams(mainCardParams);
        mainCard.setBackgroundColor(Color.TRANSPARENT);
        progressBarLayout.addView(mainCard);
        
        // For the example, widestBox is 459 + 114 = 573 and boxHeight 144.
        int widestBox = (layoutWidth / 2 + layoutWidth / 8);
        int boxHeight = layoutHeight / 6;
        int boxWidth = widestBox / 7;
        
        RelativeLayout titleContainer = new BoxOutlineView(context, themeColor);
        RelativeLayout.LayoutParams titleContainerParams = new RelativeLayout.LayoutParams(
            widestBox + widestBox / 4,
            boxHeight
        );
        
        // x = 459 - 358 = 101 centers the 716 px title box; y is a ninth of the height, 96.
        titleContainer.setX((layoutWidth / 2)  - ((widestBox + widestBox / 4) /2));
        titleContainer.setY(layoutHeight / 9);
        titleContainer.setLayoutParams(titleContainerParams);
        titleContainer.setBackgroundColor(Color.TRANSPARENT);
        mainCard.addView(titleContainer);
        
        TextView titleText = new TextView(context);
        LinearLayout.LayoutParams titleTextParams = new LinearLayout.LayoutParams(
            (widestBox + widestBox / 4) - (unit * 2),
            boxHeight
        );
        titleText.setLayoutParams(titleTextParams);
        String titleString = context.getResources().getString(R.string.rateUs);
        titleText.setText(titleString);
        // The title scales with layoutWidth (918 / 14 = 65), while the other texts here scale with
        // Launcher.displayWidth.
        ViewStyler.applyTextStyle(context, layoutWidth / 14, titleText, true);
        titleText.setTextColor(Color.WHITE);
        titleText.setGravity(Gravity.CENTER);
        titleText.setBackgroundColor(Color.TRANSPARENT);
        titleText.setX(unit);
        titleText.setMaxLines(1);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleContainer.addView(titleText);
        
        TextView descriptionText = new TextView(context);
        // 648 wide in the example and inset five units (135), the same as the star row and the
        // button row, so all three share a left edge.
        LinearLayout.LayoutParams descriptionTextParams = new LinearLayout.LayoutParams(
            layoutWidth - unit * 10,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        descriptionText.setLayoutParams(descriptionTextParams);
        String descriptionString = context.getResources().getString(R.string.rateOurApp);
        descriptionText.setText(descriptionString);
        // Text size comes from Launcher.displayWidth, not the screenWidth argument.
        ViewStyler.applyTextStyle(context, Launcher.displayWidth / 24, descriptionText, true);
        descriptionText.setX(unit * 5);
        // Adds 4 px to each line and doubles line height; the block starts a third of the way down
        // (288) and is capped at three ellipsized lines.
        descriptionText.setLineSpacing(4, 2);
        descriptionText.setY(layoutHeight / 3);
        descriptionText.setTextColor(Color.WHITE);
        descriptionText.setMaxLines(3);
        descriptionText.setEllipsize(TextUtils.TruncateAt.END);
        descriptionText.setGravity(Gravity.LEFT);
        descriptionText.setPadding(20, 15, 15, 15);
        mainCard.addView(descriptionText);
        
        LinearLayout buttonsCard = new LinearLayout(context);
        LinearLayout.LayoutParams buttonsCardParams = new LinearLayout.LayoutParams(
            (layoutWidth - unit * 10),
            RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        buttonsCardParams.setMargins(0, 0, 0, 0);
        buttonsCard.setLayoutParams(buttonsCardParams);
        buttonsCard.setOrientation(LinearLayout.HORIZONTAL);
        buttonsCard.setGravity(Gravity.CENTER);
        buttonsCard.setX(unit * 5);
        // Half plus a fourteenth of the height: 432 + 61 = 493 in the example.
        buttonsCard.setY(layoutHeight / 2 + layoutHeight / 14);
        mainCard.addView(buttonsCard);
        
        // Five stars, each a square an eighth of the height (108) with 10 px left and top margins:
        // 5 * 118 = 590, which fits the 648 px row and is centered by its gravity. The stars have
        // no listeners of their own, so a tap on any of them reaches the row's listener.
        for (int index = 0; index < 5; index++) {
            ImageView star = new ImageView(context);
            LinearLayout.LayoutParams starParams = new LinearLayout.LayoutParams(
                layoutHeight / 8,
                layoutHeight / 8
            );
            starParams.setMargins(10, 10, 0, 0);
            star.setLayoutParams(starParams);
            star.setImageResource(R.drawable.star_rate);
            buttonsCard.addView(star);
        }
        
        // Add click listener to the buttonsCard
        buttonsCard.setOnClickListener(new RateAppToastClickListener(context));
        
        LinearLayout buttonsLayout = new LinearLayout(context);
        LinearLayout.LayoutParams buttonsLayoutParams = new LinearLayout.LayoutParams(
            (layoutWidth - unit * 10),
            layoutHeight / 10
        );
        buttonsLayout.setLayoutParams(buttonsLayoutParams);
        buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonsLayout.setX(unit * 5);
        // Two thirds plus a tenth of the height: 576 + 86 = 662; the row is a tenth of the height
        // tall, the same as its buttons.
        buttonsLayout.setY(layoutHeight * 2 / 3 + layoutHeight / 10);
        buttonsLayout.setGravity(Gravity.CENTER);
        buttonsLayout.setBackgroundColor(Color.TRANSPARENT);
        mainCard.addView(buttonsLayout);
        
        RelativeLayout rateButton = new BoxOutlineView(context, themeColor);
        // Each button is (918 - 351) / 2 = 283 wide; with the rate button's 27 px right margin the
        // pair takes 593 of the 648 px row, centered by the row's gravity.
        LinearLayout.LayoutParams rateButtonParams = new LinearLayout.LayoutParams(
            (layoutWidth - unit * 13) / 2,
            layoutHeight / 10
        );
        rateButtonParams.setMargins(0, 0, unit, 0);
        rateButton.setLayoutParams(rateButtonParams);
        rateButton.setGravity(Gravity.CENTER);
        rateButton.setBackgroundColor(Color.TRANSPARENT);
        buttonsLayout.addView(rateButton);
        rateButton.setOnClickListener(new RateAppClickListener(context));
        
        // buttonHeight sizes only the labels: 540 - 180 = 360, so each label is 180 + 51 = 231
        // wide inside its 283 px button, with 10/5 px padding.
        int buttonHeight = screenWidth / 2 - screenWidth / 6;
        TextView rateButtonText = new TextView(context);
        LinearLayout.LayoutParams rateButtonTextParams = new LinearLayout.LayoutParams(
            (buttonHeight / 2) + (buttonHeight / 7),
            layoutHeight / 10
        );
        rateButtonText.setLayoutParams(rateButtonTextParams);
        String rateString = context.getResources().getString(R.string.rateUs);
        rateButtonText.setText(rateString);
        ViewStyler.applyTextStyle(context, Launcher.displayWidth / 24, rateButtonText, true);
        rateButtonText.setTextColor(Color.WHITE);
        rateButtonText.setGravity(Gravity.CENTER);
        rateButtonText.setBackgroundColor(Color.TRANSPARENT);
        rateButtonText.setMaxLines(1);
        rateButtonText.setEllipsize(TextUtils.TruncateAt.END);
        rateButtonText.setPadding(10, 5, 10, 5);
        rateButton.addView(rateButtonText);
        
        RelativeLayout remindLaterButton = new BoxOutlineView(context, themeColor);
        LinearLayout.LayoutParams remindLaterButtonParams = new LinearLayout.LayoutParams(
            (layoutWidth - unit * 13) / 2,
            layoutHeight / 10
        );
        remindLaterButtonParams.setMargins(0, 0, 0, 0);
        remindLaterButton.setLayoutParams(remindLaterButtonParams);
        remindLaterButton.setGravity(Gravity.CENTER);
        remindLaterButton.setBackgroundColor(Color.TRANSPARENT);
        buttonsLayout.addView(remindLaterButton);
        
        TextView remindButtonText = new TextView(context);
        LinearLayout.LayoutParams remindButtonTextParams = new LinearLayout.LayoutParams(
            (buttonHeight / 2) + (buttonHeight / 7),
            layoutHeight / 10
        );
        remindButtonText.setLayoutParams(remindButtonTextParams);
        String remindString = context.getResources().getString(R.string.remindLater);
        remindButtonText.setText(remindString);
        ViewStyler.applyTextStyle(context, Launcher.displayWidth / 24, remindButtonText, true);
        remindButtonText.setTextColor(Color.WHITE);
        remindButtonText.setMaxLines(1);
        remindButtonText.setBackgroundColor(Color.TRANSPARENT);
        remindButtonText.setEllipsize(TextUtils.TruncateAt.END);
        remindButtonText.setGravity(Gravity.CENTER);
        remindButtonText.setPadding(10, 5, 10, 5);
        remindLaterButton.addView(remindButtonText);
        
        // Only this listener receives the preferences; the rate and star listeners get just the
        // context.
        remindLaterButton.setOnClickListener(new PreferencesClickListener(preferences));
        
        LinearLayout spaceBelowButtons = new LinearLayout(context);
        LinearLayout.LayoutParams spaceBelowButtonsParams = new LinearLayout.LayoutParams(
            layoutWidth,
            layoutHeight / 10
        );
        spaceBelowButtons.setLayoutParams(spaceBelowButtonsParams);
        spaceBelowButtons.setPadding(0, 0, 0, 0);
        spaceBelowButtons.setOrientation(LinearLayout.VERTICAL);
        mainCard.addView(spaceBelowButtons);
        
        return progressBarLayout;
    }

    /**
     * Asks for this package's store page with an ACTION_VIEW market URI. The tracking call runs
     * only after startActivity returns, so if no app handles the URI or anything else throws, the
     * exception is dropped and no event is recorded.
     */
    public static void openMarket(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.teltavo.modernlauncher")));
            ViewStyler.trackEvent(0, 3, Launcher.tracker);
        } catch (Exception ignored) {}
    }
}
