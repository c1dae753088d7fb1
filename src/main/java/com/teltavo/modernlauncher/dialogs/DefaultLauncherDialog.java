/*
 * Builds in code a card with a title, a two-line message and Yes and No buttons, and returns it
 * for the caller to attach. Almost every size is an integer fraction of the given screenWidth; the
 * message and button texts instead take their size from Launcher.displayWidth. The card and every
 * outline view receive customColorKey. Yes is wired to LauncherChooserClickListener, which calls
 * launchAppChooser2 to start a home intent. No is wired to PreferenceResetClickListener. Both
 * listeners hide the shared static LauncherState.appInfoPanel when it is set.
 */
package com.teltavo.modernlauncher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.modernlauncher.Launcher;
import com.teltavo.modernlauncher.R;
import com.teltavo.modernlauncher.ViewStyler;
import com.teltavo.modernlauncher.customviews.BoxOutlineView;
import com.teltavo.modernlauncher.customviews.CircuitView;

public class DefaultLauncherDialog {

    /**
     * Returns the card without a parent. Only its width is fixed, because its height is
     * WRAP_CONTENT and so comes from viewsOverlay.
     */
    public static RelativeLayout createDefaultLauncherDialog(Context context, SharedPreferences preferences, int screenWidth, String customColorKey) {
        // Calculate dimensions as integers
        int padding = screenWidth / 40;
        int cardWidth = screenWidth - (6 * padding);
        // With cardWidth 918, cardHeight is 459 + 114 = 573. It only feeds darkThemeWidth, since
        // the card itself wraps its content.
        int cardHeight = cardWidth / 2 + cardWidth / 8;
        // With cardWidth 918 this is 183 + 459 = 642. It fixes the overlay height and is the base
        // for the title box and button heights.
        int cardContentHeight = cardWidth / 5 + cardWidth / 2;

        RelativeLayout card = new CircuitView(context, customColorKey);
        RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(
                cardWidth,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        card.setLayoutParams(cardParams);
        card.setBackgroundColor(Color.TRANSPARENT);

        LinearLayout viewsOverlay = new LinearLayout(context);
        viewsOverlay.setLayoutParams(new LinearLayout.LayoutParams(cardWidth, cardContentHeight));
        card.addView(viewsOverlay);
        viewsOverlay.setOrientation(LinearLayout.VERTICAL);
        viewsOverlay.setGravity(android.view.Gravity.CENTER);

        int darkThemeWidth = cardHeight;

        // 642 / 6 = 107 tall for the title box.
        int mlHeight = cardContentHeight / 6;

        // The outline views are built with the static Launcher.appContext, while the text views use
        // the context argument.
        RelativeLayout mlLayout = new BoxOutlineView(Launcher.appContext, customColorKey);
        // The width is darkThemeWidth plus a quarter, 573 + 143 = 716 for the worked sizes.
        mlLayout.setLayoutParams(new RelativeLayout.LayoutParams(darkThemeWidth + darkThemeWidth / 4, mlHeight));
        // setY is a drawing translation, so it shifts the title box down by 54 without moving the
        // siblings laid out after it.
        mlLayout.setY(2 * padding);
        mlLayout.setBackgroundColor(Color.TRANSPARENT);
        viewsOverlay.addView(mlLayout);

        // The title text is 716 - 54 = 662 wide and cardContentHeight tall. setX offsets it by
        // padding, so it sits inside equal side margins of the box.
        TextView messageText = new TextView(context);
        messageText.setLayoutParams(new LinearLayout.LayoutParams(
                darkThemeWidth + darkThemeWidth / 4 - (2 * padding),
                cardContentHeight));
        messageText.setX(padding);
        messageText.setText(context.getResources().getString(R.string.make_default_launcher));
        // The text size follows cardWidth (918 / 20 = 45), unlike the other three texts, which use
        // Launcher.displayWidth / 24.
        ViewStyler.applyTextStyle(context, cardWidth / 20, messageText, true);
        messageText.setMaxLines(1);
        messageText.setEllipsize(TextUtils.TruncateAt.END);
        messageText.setBackgroundColor(Color.TRANSPARENT);
        messageText.setTextColor(Color.WHITE);
        messageText.setGravity(android.view.Gravity.CENTER);
        mlLayout.addView(messageText);

        TextView unableText = new TextView(context);
        // For a card width of 918 this text is 918 - 162 = 756 wide. Its size comes from the
        // static Launcher.displayWidth, not the screenWidth argument.
        LinearLayout.LayoutParams mmParams = new LinearLayout.LayoutParams(
                cardWidth - (6 * padding),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        unableText.setLayoutParams(mmParams);
        int topMargin = 2 * padding;
        // The margin is set after setLayoutParams, but it changes the same params object the view
        // holds, so it still applies at the next layout.
        mmParams.setMargins(0, topMargin, 0, 0);
        unableText.setText(context.getResources().getString(R.string.make_default_msg));
        ViewStyler.applyTextStyle(context, Launcher.displayWidth / 24, unableText, true);
        unableText.setMaxLines(2);
        // Adds 4 px to each line and doubles the line height, spacing the two allowed lines apart.
        unableText.setLineSpacing(4, 2);
        unableText.setEllipsize(TextUtils.TruncateAt.END);
        unableText.setTextColor(Color.WHITE);
        unableText.setGravity(android.view.Gravity.CENTER);
        // Like the title box, this is a drawing offset of 2 * padding on top of the top margin.
        unableText.setY(2 * padding);
        // The padding is in raw pixels, so it does not scale with screenWidth.
        unableText.setPadding(20, 15, 15, 15);
        viewsOverlay.addView(unableText);

        LinearLayout yesNoLayout = new LinearLayout(context);
        // For cardWidth 918 the button row is 648 wide and 642 / 10 = 64 tall, with a 108 top
        // margin below the message.
        int yesNoWidth = cardWidth - (10 * padding);
        int yesNoHeight = cardContentHeight / 10;
        LinearLayout.LayoutParams yesNoParams = new LinearLayout.LayoutParams(yesNoWidth, yesNoHeight);
        int yesNoMargin = 4 * padding;
        yesNoParams.setMargins(0, yesNoMargin, 0, 0);
        yesNoLayout.setLayoutParams(yesNoParams);
        yesNoLayout.setOrientation(LinearLayout.HORIZONTAL);
        yesNoLayout.setBackgroundColor(Color.TRANSPARENT);
        yesNoLayout.setGravity(android.view.Gravity.CENTER);
        viewsOverlay.addView(yesNoLayout);

        LinearLayout yesLayout = new LinearLayout(context);
        // Each half is (918 - 351) / 2 = 283. With padding on the inner side of each half, the
        // pair needs 283 + 27 + 27 + 283 = 620 of the 648 row, and CENTER gravity centres them.
        int yesNoPartWidth = (cardWidth - (13 * padding)) / 2;
        // Read back from the row params, so both halves match the row height.
        int yesNoPartHeight = yesNoParams.height;
        LinearLayout.LayoutParams yesLayoutParams = new LinearLayout.LayoutParams(yesNoPartWidth, yesNoPartHeight);
        yesLayoutParams.setMargins(0, 0, padding, 0);
        yesLayout.setLayoutParams(yesLayoutParams);
        yesLayout.setOrientation(LinearLayout.HORIZONTAL);
        yesLayout.setBackgroundColor(Color.TRANSPARENT);
        yesLayout.setGravity(android.view.Gravity.CENTER);
        yesNoLayout.addView(yesLayout);

        RelativeLayout yesRelative = new BoxOutlineView(Launcher.appContext, customColorKey);
        int yesRelativeWidth = yesNoPartWidth;
        int yesRelativeHeight = yesNoPartHeight;
        RelativeLayout.LayoutParams yesRelativeParams = new RelativeLayout.LayoutParams(
                yesRelativeWidth,
                yesRelativeHeight);
        yesRelative.setLayoutParams(yesRelativeParams);
        yesRelative.setBackgroundColor(Color.TRANSPARENT);
        yesLayout.addView(yesRelative);

        // Derived from screenWidth rather than cardWidth: 540 - 180 = 360 for a 1080 screen. The
        // No text reuses it.
        int yesTextWidth = (screenWidth / 2) - (screenWidth / 6);

        TextView yesText = new TextView(context);
        LinearLayout.LayoutParams yesTextParams = new LinearLayout.LayoutParams(
                yesTextWidth,
                yesRelativeHeight);
        yesText.setLayoutParams(yesTextParams);
        yesText.setText(context.getResources().getString(R.string.yes));
        ViewStyler.applyTextStyle(context, Launcher.displayWidth / 24, yesText, true);
        yesText.setTextColor(Color.WHITE);
        yesText.setBackgroundColor(Color.TRANSPARENT);
        yesText.setMaxLines(1);
        yesText.setEllipsize(TextUtils.TruncateAt.END);
        yesText.setGravity(android.view.Gravity.CENTER);
        yesText.setPadding(10, 5, 10, 5);
        yesRelative.addView(yesText);

        // The listener sits on the outer half, not on the outline or the text. It starts the home
        // intent and hides the info panel.
        yesLayout.setOnClickListener(new LauncherChooserClickListener(context));

        LinearLayout noLayout = new LinearLayout(context);
        int noLayoutWidth = (cardWidth - (13 * padding)) / 2;
        int noLayoutHeight = yesNoHeight;
        LinearLayout.LayoutParams noLayoutParams = new LinearLayout.LayoutParams(noLayoutWidth, noLayoutHeight);
        // The left margin mirrors the right margin of the Yes half, leaving 2 * padding between
        // the two halves.
        noLayoutParams.setMargins(padding, 0, 0, 0);
        noLayout.setLayoutParams(noLayoutParams);
        noLayout.setOrientation(LinearLayout.HORIZONTAL);
        noLayout.setGravity(android.view.Gravity.CENTER);
        yesNoLayout.addView(noLayout);

        RelativeLayout noRelative = new BoxOutlineView(Launcher.appContext, customColorKey);
        int noRelativeWidth = noLayoutWidth;
        int noRelativeHeight = noLayoutHeight;
        RelativeLayout.LayoutParams noRelativeParams = new RelativeLayout.LayoutParams(
                noRelativeWidth,
                noRelativeHeight
        );
        noRelative.setLayoutParams(noRelativeParams);
        noRelative.setBackgroundColor(Color.TRANSPARENT);
        noLayout.addView(noRelative);

        TextView noText = new TextView(context);
        int noTextWidth = yesTextWidth;
        int noTextHeight = noRelativeHeight;
        LinearLayout.LayoutParams noTextParams = new LinearLayout.LayoutParams(
                noTextWidth,
                noTextHeight
        );
        noText.setLayoutParams(noTextParams);
        noText.setText(context.getResources().getString(R.string.no));
        ViewStyler.applyTextStyle(context, Launcher.displayWidth / 24, noText, true);
        noText.setTextColor(Color.WHITE);
        noText.setMaxLines(1);
        noText.setEllipsize(TextUtils.TruncateAt.END);
        noText.setGravity(android.view.Gravity.CENTER);
        noText.setPadding(10, 5, 10, 5);
        noRelative.addView(noText);

        // Passes 0 and 1 to ViewStyler.resetPreferences along with the preferences given to this
        // method, then hides the info panel.
        noLayout.setOnClickListener(new PreferenceResetClickListener(preferences));

        // This row has no children, so it only adds yesNoHeight (64) of full-width space below the
        // buttons.
        LinearLayout itemLayout = new LinearLayout(context);
        int itemLayoutHeight = yesNoHeight;
        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(
                cardWidth,
                itemLayoutHeight
        );
        itemLayout.setLayoutParams(itemLayoutParams);
        itemLayout.setPadding(0, 0, 0, 0);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        viewsOverlay.addView(itemLayout);
        return card;
    }

    /**
     * Starts whatever activity handles ACTION_MAIN with CATEGORY_HOME, leaving the system to
     * resolve a home app. FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an
     * Activity, and startActivity from a non-Activity context throws without it.
     */
    static void launchAppChooser2(Context context) {
        Log.d("ContentValues", "launchAppChooser()");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
