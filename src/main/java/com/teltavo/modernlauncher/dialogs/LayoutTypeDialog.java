package com.teltavo.modernlauncher.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.modernlauncher.Launcher;
import com.teltavo.modernlauncher.R;
import com.teltavo.modernlauncher.ViewStyler;
import com.teltavo.modernlauncher.customviews.BoxOutlineView;
import com.teltavo.modernlauncher.customviews.CircuitView;

/**
 * Builds the app list's layout dialog: three stacked buttons, list, grid and cancel, sized from
 * the screen width like the app action dialog.
 */
public class LayoutTypeDialog {
    public static RelativeLayout createLayoutTypeDialog(Context context, int screenWidth) {
        final int padding = screenWidth / 40;
        final int DIALOG_WIDTH = (screenWidth - 6 * padding);
        final int DIALOG_HEIGHT = DIALOG_WIDTH / 3 + DIALOG_WIDTH / 2;

        RelativeLayout dialogRoot = new CircuitView(context, Launcher.accentColor);
        dialogRoot.setLayoutParams(new RelativeLayout.LayoutParams(DIALOG_WIDTH, DIALOG_HEIGHT));
        dialogRoot.setBackgroundColor(Color.TRANSPARENT);
        // Rows are DIALOG_HEIGHT / 8 tall and centred on a quarter, a half and three quarters of
        // the height.
        addButton(context, dialogRoot, DIALOG_WIDTH, DIALOG_HEIGHT / 4 - DIALOG_HEIGHT / 16, DIALOG_HEIGHT / 8, R.string.listType, new ListTypeClickListener(context));
        addButton(context, dialogRoot, DIALOG_WIDTH, DIALOG_HEIGHT / 2 - DIALOG_HEIGHT / 16, DIALOG_HEIGHT / 8, R.string.gridType, new GridTypeClickListener(context));
        addButton(context, dialogRoot, DIALOG_WIDTH, DIALOG_HEIGHT * 3 / 4 - DIALOG_HEIGHT / 16, DIALOG_HEIGHT / 8, android.R.string.cancel, new HideDialogClickListener());
        return dialogRoot;
    }

    private static void addButton(Context context, RelativeLayout dialogRoot, int dialogWidth, int y, int height, int textId, View.OnClickListener listener) {
        final int buttonWidth = dialogWidth / 2;
        RelativeLayout button = new BoxOutlineView(context, Launcher.accentColor);
        button.setLayoutParams(new RelativeLayout.LayoutParams(buttonWidth, height));
        button.setX((dialogWidth - buttonWidth) / 2);
        button.setY(y);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setOnClickListener(listener);
        dialogRoot.addView(button);

        TextView text = new TextView(context);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(-2, -2);
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        text.setLayoutParams(textParams);
        text.setText(textId);
        text.setTextColor(Color.WHITE);
        ViewStyler.applyTextStyle(context, dialogWidth / 20, text, true);
        button.addView(text);
    }
}
