/*
 * Builds the action panel for one launcher app: a title box and three stacked outlined buttons for
 * uninstalling, hiding and opening system app info, all placed by absolute X/Y offsets computed
 * from the screen width. The pkgInfo string is split on "##" once, and the resulting array is
 * shared by the uninstall and info listeners, which use element 1 as the package name. The hide
 * listener gets the unsplit string. Each listener ends by hiding LauncherState.appInfoPanel when
 * it is set.
 */
package com.teltavo.modernlauncher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.modernlauncher.Launcher;
import com.teltavo.modernlauncher.R;
import com.teltavo.modernlauncher.ViewStyler;
import com.teltavo.modernlauncher.customviews.BoxOutlineView;
import com.teltavo.modernlauncher.customviews.CircuitView;

public class AppActionDialog {
    /**
     * Opens the system settings details screen for the given package by sending
     * ACTION_APPLICATION_DETAILS_SETTINGS with a "package:" URI; the info button's listener calls
     * it with the part of pkgInfo after the first "##".
     */
    static void openAppDetails(String packageName, Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + packageName));
        context.startActivity(intent);
    }

    /**
     * Returns a root view of fixed size whose every dimension derives from screenWidth; for
     * example 1080 gives padding 27, dialog width 1080 - 6*27 = 918 and height 918/3 + 918/2 = 306
     * + 459 = 765.
     */
    public static RelativeLayout createAppDialog(Context context, int screenWidth, String title, String pkgInfo) {
        final int padding = screenWidth / 40;

        RelativeLayout dialogRoot = new CircuitView(context, Launcher.accentColor);
        final int DIALOG_WIDTH = (screenWidth - 6 * padding);
        final int DIALOG_HEIGHT = DIALOG_WIDTH / 3 + DIALOG_WIDTH / 2;
        RelativeLayout.LayoutParams rootLayout = new RelativeLayout.LayoutParams(DIALOG_WIDTH, DIALOG_HEIGHT);
        dialogRoot.setLayoutParams(rootLayout);
        dialogRoot.setBackgroundColor(Color.TRANSPARENT);

        // The array is built once and shared: for "a##b" it is {"a","b"}, and both the uninstall
        // and info listeners read index 1 as the package name; a string without "##" yields a
        // one-element array.
        String[] parseName = pkgInfo.split("##");

        // The base button width is about 5/8 of the dialog width, using two truncated divisions:
        // 918/8 + 918/2 = 114 + 459 = 573. BUTTON_HEIGHT = 573/7 = 81 is used only to space the
        // info button.
        final int BUTTON_WIDTH = (DIALOG_WIDTH / 8) + (DIALOG_WIDTH / 2);
        final int BUTTON_HEIGHT = BUTTON_WIDTH / 7;

        RelativeLayout titleContainer = new BoxOutlineView(context, Launcher.accentColor);
        final RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(BUTTON_WIDTH + (BUTTON_WIDTH / 4), DIALOG_HEIGHT / 6);
        // Centres the title box horizontally by hand: its width is 573 + 573/4 = 716, so X = 459 -
        // 358 = 101, and Y = 765/9 = 85 leaves a top margin.
        titleContainer.setX((DIALOG_WIDTH / 2) - ((BUTTON_WIDTH + (BUTTON_WIDTH / 4)) / 2));
        titleContainer.setY(DIALOG_HEIGHT / 9);
        titleContainer.setLayoutParams(titleParams);
        titleContainer.setBackgroundColor(Color.TRANSPARENT);
        dialogRoot.addView(titleContainer);

        TextView titleTextView = new TextView(context);
        // The text is 2*padding narrower than its box and shifted right by padding, leaving equal
        // 27-pixel gaps on each side at 1080 width.
        RelativeLayout.LayoutParams titleTextLayout = new RelativeLayout.LayoutParams((BUTTON_WIDTH + (BUTTON_WIDTH / 4)) - (2 * padding), DIALOG_HEIGHT / 6);
        titleTextView.setLayoutParams(titleTextLayout);
        titleTextView.setText(title);
        titleTextView.setX(padding);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setBackgroundColor(Color.TRANSPARENT);
        titleTextView.setMaxLines(1);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setGravity(Gravity.CENTER);
        ViewStyler.applyTextStyle(context, DIALOG_WIDTH / 14, titleTextView, true);
        titleContainer.addView(titleTextView);

        RelativeLayout uninstallButtonContainer = new BoxOutlineView(context, Launcher.accentColor);
        final RelativeLayout.LayoutParams buttonLayout = new RelativeLayout.LayoutParams(BUTTON_WIDTH - (2 * padding), DIALOG_HEIGHT / 8);
        uninstallButtonContainer.setLayoutParams(buttonLayout);
        uninstallButtonContainer.setBackgroundColor(Color.TRANSPARENT);
        // Buttons are 573 - 54 = 519 wide and centred at X = 459 - 259 = 200; the three buttons
        // share this X and differ only in Y.
        uninstallButtonContainer.setX((DIALOG_WIDTH / 2) - ((BUTTON_WIDTH - (2 * padding)) / 2));
        // Vertical stack at 1080 width: uninstall at 765/3 = 255, hide at 382 + 38 = 420, info at
        // 382 + 5*81/2 = 382 + 202 = 584. Each is 765/8 = 95 tall, so the info button ends at 679,
        // inside the 765 height.
        uninstallButtonContainer.setY(DIALOG_HEIGHT / 3);
        dialogRoot.addView(uninstallButtonContainer);

        TextView uninstall = new TextView(context);
        final RelativeLayout.LayoutParams uninstallLayout = new RelativeLayout.LayoutParams(BUTTON_WIDTH - (4 * padding), DIALOG_HEIGHT / 7);
        // CENTER_IN_PARENT centres the label inside its outlined box, so only the box carries the
        // absolute position.
        uninstallLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
        uninstall.setLayoutParams(uninstallLayout);
        uninstall.setText(context.getResources().getString(R.string.uninstallApp));
        uninstall.setTextColor(Color.WHITE);
        uninstall.setMaxLines(1);
        uninstall.setEllipsize(TextUtils.TruncateAt.END);
        uninstall.setBackgroundColor(Color.TRANSPARENT);
        uninstall.setGravity(Gravity.CENTER);
        uninstallButtonContainer.addView(uninstall);
        // Button labels use 918/20 = 45 as text size, against 918/14 = 65 for the title.
        final int TEXT_SIZE = DIALOG_WIDTH / 20;
        ViewStyler.applyTextStyle(context, TEXT_SIZE, uninstall, true);

        uninstallButtonContainer.setOnClickListener(new UninstallClickListener(parseName, context));

        RelativeLayout hideButtonContainer = new BoxOutlineView(context, Launcher.accentColor);
        hideButtonContainer.setLayoutParams(new RelativeLayout.LayoutParams(BUTTON_WIDTH - (2 * padding), DIALOG_HEIGHT / 8));
        hideButtonContainer.setBackgroundColor(Color.TRANSPARENT);
        dialogRoot.addView(hideButtonContainer);
        hideButtonContainer.setX((DIALOG_WIDTH / 2) - ((BUTTON_WIDTH - (2 * padding)) / 2));
        hideButtonContainer.setY((DIALOG_HEIGHT / 2) + (DIALOG_HEIGHT / 20));

        TextView hideApp = new TextView(context);
        RelativeLayout.LayoutParams hideButtonLayoutParam = new RelativeLayout.LayoutParams(BUTTON_WIDTH - (4 * padding), DIALOG_HEIGHT / 7);
        hideButtonLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        hideApp.setLayoutParams(hideButtonLayoutParam);
        hideApp.setText(context.getResources().getString(R.string.hideApp));
        hideApp.setBackgroundColor(Color.TRANSPARENT);
        hideApp.setTextColor(Color.WHITE);
        hideApp.setMaxLines(1);
        hideApp.setEllipsize(TextUtils.TruncateAt.END);
        hideApp.setGravity(Gravity.CENTER);
        hideButtonContainer.addView(hideApp);
        ViewStyler.applyTextStyle(context, TEXT_SIZE, hideApp, true);

        // The hide listener receives the whole pkgInfo string, not the split name, so the value
        // stored as hidden is the "##"-joined one.
        hideButtonContainer.setOnClickListener(new HideAppClickListener(context, pkgInfo));

        RelativeLayout infoButtonContainer = new BoxOutlineView(context, Launcher.accentColor);
        infoButtonContainer.setLayoutParams(new RelativeLayout.LayoutParams(BUTTON_WIDTH - (2 * padding), DIALOG_HEIGHT / 8));
        infoButtonContainer.setBackgroundColor(Color.TRANSPARENT);
        dialogRoot.addView(infoButtonContainer);
        infoButtonContainer.setX((DIALOG_WIDTH / 2) - ((BUTTON_WIDTH - (2 * padding)) / 2));
        infoButtonContainer.setY((DIALOG_HEIGHT / 2) + (5 * BUTTON_HEIGHT / 2));

        TextView appInfo = new TextView(context);
        RelativeLayout.LayoutParams infoButtonLayoutParam = new RelativeLayout.LayoutParams(BUTTON_WIDTH - (4 * padding), DIALOG_HEIGHT / 7);
        infoButtonLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        appInfo.setLayoutParams(infoButtonLayoutParam);
        appInfo.setText(context.getResources().getString(R.string.appInfo));
        appInfo.setTextColor(Color.WHITE);
        appInfo.setMaxLines(1);
        appInfo.setEllipsize(TextUtils.TruncateAt.END);
        appInfo.setBackgroundColor(Color.TRANSPARENT);
        appInfo.setGravity(Gravity.CENTER);
        infoButtonContainer.addView(appInfo);
        ViewStyler.applyTextStyle(context, TEXT_SIZE, appInfo, true);

        infoButtonContainer.setOnClickListener(new AppInfoClickListener(parseName, context));
        return dialogRoot;
    }
}
