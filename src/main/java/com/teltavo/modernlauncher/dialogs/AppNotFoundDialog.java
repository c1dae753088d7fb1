/*
 * Builds the view shown when a bound app cannot be found: a title box, a description paragraph and
 * a row with two outlined buttons, "change app" and "install app". The change button opens
 * BindAppActivity through BindAppClickListener. The install button opens a store page through
 * MarketClickListener, whose package id is chosen from the app's category in
 * Launcher.appCategoryMap or else falls back to the given packageName. All sizes come from
 * screenWidth, and both listeners hide LauncherState.appInfoPanel afterwards.
 */
package com.teltavo.modernlauncher.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.modernlauncher.Launcher;
import com.teltavo.modernlauncher.R;
import com.teltavo.modernlauncher.ViewStyler;
import com.teltavo.modernlauncher.customviews.BoxOutlineView;
import com.teltavo.modernlauncher.customviews.CircuitView;

public class AppNotFoundDialog {
    /**
     * Returns the outer wrapper; with screenWidth 1080, padding is 27, dialog width 918 and dialog
     * height 765, the same values as in the app action dialog.
     */
    public static RelativeLayout createAppNotFoundView(Context context, int screenWidth, String packageName, String activityName) {
        final int padding = screenWidth / 40;

        final int DIALOG_WIDTH = (screenWidth - 6 * padding);
        final int DIALOG_HEIGHT = DIALOG_WIDTH / 3 + DIALOG_WIDTH / 2;

        RelativeLayout containerRoot = new RelativeLayout(context);
        containerRoot.setLayoutParams(new LinearLayout.LayoutParams(DIALOG_WIDTH, LinearLayout.LayoutParams.WRAP_CONTENT));
        containerRoot.setGravity(Gravity.CENTER);

        RelativeLayout dialogRoot = new CircuitView(context, Launcher.accentColor);
        dialogRoot.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, DIALOG_HEIGHT));
        dialogRoot.setBackgroundColor(Color.TRANSPARENT);
        containerRoot.addView(dialogRoot);

        // BUTTON_WIDTH = 918/8 + 918/2 = 573 sizes only the title box here: 573 + 143 = 716 wide
        // and 765/6 = 127 tall, placed at X = 459 - 358 = 101 and Y = 85.
        final int BUTTON_WIDTH = (DIALOG_WIDTH / 8) + (DIALOG_WIDTH / 2);

        RelativeLayout titleContainer = new BoxOutlineView(context, activityName);
        titleContainer.setLayoutParams(new RelativeLayout.LayoutParams(BUTTON_WIDTH + (BUTTON_WIDTH / 4), DIALOG_HEIGHT / 6));
        titleContainer.setX((DIALOG_WIDTH / 2) - ((BUTTON_WIDTH + (BUTTON_WIDTH / 4)) / 2));
        titleContainer.setY(DIALOG_HEIGHT / 9);
        titleContainer.setBackgroundColor(Color.TRANSPARENT);
        dialogRoot.addView(titleContainer);

        TextView titleTextView = new TextView(context);
        titleTextView.setLayoutParams(new LinearLayout.LayoutParams((BUTTON_WIDTH + (BUTTON_WIDTH / 4)) - (2 * padding), DIALOG_HEIGHT / 6));
        titleTextView.setText(context.getResources().getString(R.string.application_not_found));
        ViewStyler.applyTextStyle(context, DIALOG_WIDTH / 14, titleTextView, true);
        titleTextView.setX(padding);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setMaxLines(1);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setBackgroundColor(Color.TRANSPARENT);
        titleTextView.setGravity(Gravity.CENTER);
        titleContainer.addView(titleTextView);

        TextView descriptionTv = new TextView(context);
        // The description spans the dialog width minus 10 paddings, 918 - 270 = 648 at 1080 width,
        // starting 5 paddings in (X = 135) and at Y = 382 - 135 = 247; it shows at most four lines
        // at text size 918/24 = 38, then ellipsizes.
        descriptionTv.setLayoutParams(new LinearLayout.LayoutParams(DIALOG_WIDTH - (10 * padding), LinearLayout.LayoutParams.WRAP_CONTENT));
        descriptionTv.setText(context.getResources().getString(R.string.messageappnotfnd));
        ViewStyler.applyTextStyle(context, DIALOG_WIDTH / 24, descriptionTv, true);
        descriptionTv.setX(5 * padding);
        descriptionTv.setY((DIALOG_HEIGHT / 2) - (5 * padding));
        descriptionTv.setMaxLines(4);
        // Line height becomes twice the normal height plus 4 pixels.
        descriptionTv.setLineSpacing(4, 2);
        descriptionTv.setBackgroundColor(Color.TRANSPARENT);
        descriptionTv.setEllipsize(TextUtils.TruncateAt.END);
        descriptionTv.setTextColor(Color.WHITE);
        descriptionTv.setGravity(Gravity.LEFT);
        descriptionTv.setPadding(20, 15, 15, 15);
        dialogRoot.addView(descriptionTv);

        LinearLayout actionButtonLayout = new LinearLayout(context);
        // The button row matches the description width (648) and is DIALOG_HEIGHT/10 = 76 tall,
        // placed at X = 135 and Y = 510 + 27 = 537; its margins (77 top, 38 bottom at 1080) come
        // from screenWidth, not from padding.
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(DIALOG_WIDTH - (10 * padding), DIALOG_HEIGHT / 10);
        buttonLayoutParams.setMargins(0, screenWidth / 14, 0, screenWidth / 28);
        actionButtonLayout.setLayoutParams(buttonLayoutParams);
        actionButtonLayout.setOrientation(LinearLayout.HORIZONTAL);
        actionButtonLayout.setBackgroundColor(Color.TRANSPARENT);
        actionButtonLayout.setX(5 * padding);
        actionButtonLayout.setY((DIALOG_HEIGHT * 2) / 3 + padding);
        actionButtonLayout.setGravity(Gravity.CENTER);
        dialogRoot.addView(actionButtonLayout);

        RelativeLayout changeAppContainer = new BoxOutlineView(context, activityName);
        // Each of the two buttons gets half of what is left after 13 paddings: (918 - 351) / 2 =
        // 283. With a padding margin on the inner side of each, 283 + 27 + 27 + 283 = 620 fits in
        // the 648 row.
        LinearLayout.LayoutParams changeAppLayoutParams = new LinearLayout.LayoutParams(((DIALOG_WIDTH - (10 * padding + 3 * padding)) / 2), DIALOG_HEIGHT / 10);
        changeAppLayoutParams.setMargins(0, 0, padding, 0);
        changeAppContainer.setLayoutParams(changeAppLayoutParams);
        changeAppContainer.setGravity(Gravity.CENTER);
        changeAppContainer.setBackgroundColor(Color.TRANSPARENT);
        actionButtonLayout.addView(changeAppContainer);

        changeAppContainer.setOnClickListener(new BindAppClickListener(context));

        // ACTION_BUTTON_WIDTH = 1080/2 - 1080/6 = 540 - 180 = 360 sets the label widths: 360/2 +
        // 360/7 = 180 + 51 = 231.
        final int ACTION_BUTTON_WIDTH = screenWidth / 2 - screenWidth / 6;

        TextView change = new TextView(context);
        change.setLayoutParams(new LinearLayout.LayoutParams(ACTION_BUTTON_WIDTH / 2 + ACTION_BUTTON_WIDTH / 7, DIALOG_HEIGHT / 10));
        change.setText(R.string.changeApp);
        change.setMaxLines(1);
        change.setEllipsize(TextUtils.TruncateAt.END);
        ViewStyler.applyTextStyle(context, DIALOG_WIDTH / 24, change, true);
        change.setTextColor(Color.WHITE);
        change.setGravity(Gravity.CENTER);
        change.setBackgroundColor(Color.TRANSPARENT);
        change.setPadding(10, 5, 10, 5);
        changeAppContainer.addView(change);

        RelativeLayout installAppContainer = new BoxOutlineView(context, activityName);
        LinearLayout.LayoutParams installAppLayoutParams = new LinearLayout.LayoutParams((DIALOG_WIDTH - (10 * padding + 3 * padding)) / 2, DIALOG_HEIGHT / 10);
        installAppLayoutParams.setMargins(padding, 0, 0, 0);
        installAppContainer.setLayoutParams(installAppLayoutParams);
        installAppContainer.setBackgroundResource(R.drawable.all_corner_white);
        installAppContainer.setBackgroundColor(Color.TRANSPARENT);
        installAppContainer.setGravity(Gravity.CENTER);
        actionButtonLayout.addView(installAppContainer);

        // Look up the app's category and offer a known store package for it
        String marketQuery = packageName;
        // An empty category means no match; it falls to the default branch, so marketQuery stays
        // the raw packageName.
        String category = "";
        // A "|" joins several candidates. split takes a regex, so the pipe is escaped, and the
        // first piece found as a key in appCategoryMap wins: for "a##b|c##d", "a##b" is checked
        // before "c##d".
        if (packageName.contains("|")) {
            final String[] names = packageName.split("\\|");
            for (int parseIndex = 0; parseIndex < names.length; parseIndex++) {
                if (Launcher.appCategoryMap.containsKey(names[parseIndex])) {
                    category = Launcher.appCategoryMap.get(names[parseIndex]);
                    break;
                }
            }
        } else if (!packageName.contains("|") && packageName.contains("##") && Launcher.appCategoryMap.containsKey(packageName)) {
            category = Launcher.appCategoryMap.get(packageName);
        }
        // Each known category swaps the query for a fixed store package id; gallery, file_manager
        // and downloads share one target, and unknown categories leave the query unchanged.
        switch (category) {
            case "phone":
                marketQuery = "com.lw.win10dialer";
                break;
            case "contacts":
                marketQuery = "com.lw.idialer";
                break;
            case "messaging":
                marketQuery = "com.google.android.apps.messaging";
                break;
            case "calculator":
                marketQuery = "com.google.android.calculator";
                break;
            case "camera":
                marketQuery = "com.google.android.apps.photos.scanner";
                break;
            case "calendar":
                marketQuery = "com.google.android.calendar";
                break;
            case "clock":
                marketQuery = "com.google.android.deskclock";
                break;
            case "music":
                marketQuery = "com.lw.metro.player";
                break;
            case "gallery":
            case "file_manager":
            case "downloads":
                marketQuery = "com.lw.filemanager";
                break;
            case "setting":
                marketQuery = "com.google.android.apps.enterprise.cpanel";
                break;
            case "mail":
                marketQuery = "com.google.android.gm";
                break;
            case "browser":
                marketQuery = "com.android.chrome";
                break;
            default:
                break;
        }

        final TextView install = new TextView(context);
        install.setLayoutParams(new LinearLayout.LayoutParams(ACTION_BUTTON_WIDTH / 2 + ACTION_BUTTON_WIDTH / 7, DIALOG_HEIGHT / 10));
        install.setText(context.getResources().getString(R.string.installApp));
        install.setMaxLines(1);
        install.setEllipsize(TextUtils.TruncateAt.END);
        ViewStyler.applyTextStyle(context, DIALOG_WIDTH / 24, install, true);
        install.setBackgroundColor(Color.TRANSPARENT);
        install.setTextColor(Color.WHITE);
        install.setGravity(Gravity.CENTER);
        install.setPadding(10, 5, 10, 5);
        installAppContainer.addView(install);

        installAppContainer.setOnClickListener(new MarketClickListener(context, marketQuery));

        return containerRoot;
    }
}
