/*
 * Builds, in code, the options card for one app: a title box showing the given text over two
 * outlined buttons, one that starts BindAppActivity and one that opens the details screen for the
 * resolved package. Every size and offset comes from screenWidth by integer division, so the card
 * scales with the screen. Boxes are placed inside mainCard with setX/setY, while button labels are
 * centered by layout rule. Both button listeners hide LauncherState.appInfoPanel after acting when
 * it is set. The outer layout is returned unattached for the caller to show.
 */
package com.teltavo.modernlauncher.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.modernlauncher.R;
import com.teltavo.modernlauncher.ViewStyler;
import com.teltavo.modernlauncher.customviews.BoxOutlineView;
import com.teltavo.modernlauncher.customviews.CircuitView;

public class AppOptionsDialog {
    public static RelativeLayout createAppOptionsLayout(final Context context, final int screenWidth, final String themeColor, String text, String packageName) {
        // Everything below derives from unit, a fortieth of screenWidth. Worked for screenWidth
        // 1080: unit 27, layoutWidth 1080 - 162 = 918, layoutHeight 459 + 306 = 765, which is five
        // sixths of the width.
        int unit = screenWidth / 40;
        int layoutWidth = screenWidth - unit * 6;
        int layoutHeight = layoutWidth / 2 + layoutWidth / 3;
        
        RelativeLayout appOptionsLayout = new RelativeLayout(context); 
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
            layoutWidth,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        appOptionsLayout.setLayoutParams(containerParams);
        
        RelativeLayout mainCard = new CircuitView(context, themeColor);
        RelativeLayout.LayoutParams mainCardParams = new RelativeLayout.LayoutParams(
            screenWidth,
            layoutHeight
        );
        mainCard.setLayoutParams(mainCardParams);
        mainCard.setBackgroundColor(Color.TRANSPARENT);
        appOptionsLayout.addView(mainCard);
        
        // widestBox is five eighths of layoutWidth, rounded down per term: 459 + 114 = 573 for
        // 918. boxWidth, a seventh of it (81), sets the gap above the second button.
        int widestBox = (layoutWidth / 2 + layoutWidth / 8);
        int boxWidth = widestBox / 7;
        
        // Only this resolved name reaches the app-info listener; the raw packageName is not read
        // again.
        String resolvedPackageName = ViewStyler.resolvePackage(context, packageName);
        
        RelativeLayout titleContainer = new BoxOutlineView(context, themeColor);
        RelativeLayout.LayoutParams titleContainerParams = new RelativeLayout.LayoutParams(
            widestBox + widestBox / 4,
            layoutHeight / 6
        );
        
        // Centers the title box within layoutWidth: its width is 573 + 143 = 716, so x = 459 - 358
        // = 101, and y = 765 / 6 = 127.
        titleContainer.setX((layoutWidth / 2)  - ((widestBox + widestBox / 4) /2));
        titleContainer.setY(layoutHeight / 6);
        titleContainer.setLayoutParams(titleContainerParams);
        titleContainer.setBackgroundColor(Color.TRANSPARENT);
        mainCard.addView(titleContainer);
        
        TextView titleText = new TextView(context);
        // The text is two units narrower than its box and shifted right by one unit, so it keeps a
        // unit's margin on both sides; one line, ellipsized at the end.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
            (widestBox + widestBox / 4) - (unit * 2),
            layoutHeight / 6
        );
        titleText.setLayoutParams(titleParams);
        titleText.setX(unit);
        titleText.setText(text);
        titleText.setBackgroundColor(Color.TRANSPARENT);
        titleText.setTextColor(Color.WHITE);
        titleText.setMaxLines(1);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setGravity(Gravity.CENTER);
        titleContainer.addView(titleText);

        int textSize = layoutWidth / 14;
        ViewStyler.applyTextStyle(context, textSize, titleText, true);

        RelativeLayout changeAppButton = new BoxOutlineView(context, themeColor);
        RelativeLayout.LayoutParams changeAppParams = new RelativeLayout.LayoutParams(
            (layoutWidth / 2 + layoutWidth / 8),
            layoutHeight / 7
        );
        changeAppButton.setLayoutParams(changeAppParams);
        changeAppButton.setBackgroundColor(Color.TRANSPARENT); 
        // Same centering formula with widestBox as the width: x = 459 - 286 = 173. y = 382 - 63 =
        // 319 puts its top a twelfth of the height above the middle.
        changeAppButton.setX(layoutWidth / 2 - ((layoutWidth / 2 + layoutWidth / 8) / 2));
        changeAppButton.setY((layoutHeight / 2) - (layoutHeight / 12));
        mainCard.addView(changeAppButton);
        
        TextView changeAppTextView = new TextView(context);
        RelativeLayout.LayoutParams changeAppTextParams = new RelativeLayout.LayoutParams(
            (screenWidth / 2) - (unit * 2),
            RelativeLayout.LayoutParams.MATCH_PARENT
        );
        // Centered by rule rather than setX, so the label follows the button whatever its size.
        changeAppTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        changeAppTextView.setLayoutParams(changeAppTextParams);
        String changeAppString = context.getResources().getString(R.string.changeApp);
        changeAppTextView.setText(changeAppString);
        changeAppTextView.setMaxLines(1);
        changeAppTextView.setEllipsize(TextUtils.TruncateAt.END);
        changeAppTextView.setBackgroundColor(Color.TRANSPARENT); 
        changeAppTextView.setTextColor(Color.WHITE);
        changeAppTextView.setGravity(Gravity.CENTER);
        changeAppButton.addView(changeAppTextView); 

        ViewStyler.applyTextStyle(context, layoutWidth / 20, changeAppTextView, true);
        
        // Starts BindAppActivity from Launcher.appContext, then hides the info panel if one is
        // set.
        changeAppButton.setOnClickListener(new BindAppClickListener2());
        
        RelativeLayout appInfoButton = new BoxOutlineView(context, themeColor);
        RelativeLayout.LayoutParams appInfoParams = new RelativeLayout.LayoutParams(
            (layoutWidth / 2 + layoutWidth / 8),
            layoutHeight / 7
        );
        appInfoButton.setLayoutParams(appInfoParams);
        appInfoButton.setBackgroundColor(Color.TRANSPARENT);
        mainCard.addView(appInfoButton);

        appInfoButton.setX(layoutWidth / 2 - ((layoutWidth / 2 + layoutWidth / 8) / 2));
        // Top sits one and a half boxWidths below the middle: 382 + 121 = 503, leaving 75 px under
        // the first button, whose bottom is 319 + 109 = 428.
        appInfoButton.setY((layoutHeight / 2) +  ((boxWidth + boxWidth / 2)  ));
        
        TextView appInfoTextView = new TextView(context);
        // Label width is seven eighths of the button width: 573 - 71 = 502 in the example.
        RelativeLayout.LayoutParams appInfoTextParams = new RelativeLayout.LayoutParams(
            (layoutWidth / 2 + layoutWidth / 8) - ((layoutWidth / 2 + layoutWidth / 8) /8),
            RelativeLayout.LayoutParams.MATCH_PARENT
        );
        appInfoTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        appInfoTextView.setLayoutParams(appInfoTextParams);
        String appInfoString = context.getResources().getString(R.string.appInfo);
        appInfoTextView.setText(appInfoString);
        appInfoTextView.setMaxLines(1);
        appInfoTextView.setEllipsize(TextUtils.TruncateAt.END);
        appInfoTextView.setBackgroundColor(Color.TRANSPARENT); 
        appInfoTextView.setTextColor(Color.WHITE);
        appInfoTextView.setGravity(Gravity.CENTER);
        appInfoButton.addView(appInfoTextView); 

        ViewStyler.applyTextStyle(context, layoutWidth / 20, appInfoTextView, true);
        
        // Passes resolvedPackageName to AppActionDialog.openAppDetails on click, then hides the
        // info panel if present.
        appInfoButton.setOnClickListener(new LaunchAppClickListener(context, resolvedPackageName));
        
        return appOptionsLayout;
    }
}
