package com.teltavo.modernlauncher.hiddenapps;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.modernlauncher.R;
import com.teltavo.modernlauncher.ViewStyler;

/**
 * Builds the small popup that the lock icon of the hidden apps screen opens: "set password" until
 * a password is configured, "change password" after. Both start the configure wizard.
 */
public class DialogLayoutBuilder {

    public static LinearLayout buildDialogLayout(Context context, int screenWidth, SharedPreferences prefs) {
        String themeColor = prefs.getString("THEME_COLOR", "00FF00");

        LinearLayout dialogLayout = new LinearLayout(context);
        dialogLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 2 - screenWidth / 60, RelativeLayout.LayoutParams.WRAP_CONTENT));
        dialogLayout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable frame = new GradientDrawable();
        frame.setShape(GradientDrawable.RECTANGLE);
        frame.setCornerRadius(10);
        frame.setColor(Color.BLACK);
        frame.setStroke(2, Color.parseColor("#" + themeColor));
        dialogLayout.setBackground(frame);

        TextView passwordOption = new TextView(context);
        boolean isConfigured = prefs.getBoolean("IS_CONFIGURATION_DONE", false);
        passwordOption.setText(context.getResources().getString(isConfigured ? R.string.changePassword : R.string.setPassword));
        passwordOption.setTextColor(Color.WHITE);
        passwordOption.setPadding(screenWidth / 30, screenWidth / 30, screenWidth / 30, screenWidth / 30);
        ViewStyler.applyTextStyle(context, screenWidth / 22, passwordOption, true);
        passwordOption.setOnClickListener(new SetPasswordClickListener(context));
        dialogLayout.addView(passwordOption);
        return dialogLayout;
    }
}
