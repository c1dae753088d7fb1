package com.teltavo.modernlauncher.bindappactivity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.teltavo.modernlauncher.Launcher;
import com.teltavo.modernlauncher.R;
import com.teltavo.modernlauncher.ViewStyler;
import com.teltavo.modernlauncher.model.AppInfo;
import com.teltavo.modernlauncher.music.LayoutSwitcher;

/**
 * Lists the installed apps. The one picked replaces the app of the home tile pressed for the card
 * that opened it (LauncherState.clickedView), if any.
 */
public class BindAppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout listLayout = new LinearLayout(this);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        listLayout.setBackgroundColor(Color.BLACK);

        TextView header = new TextView(this);
        header.setLayoutParams(new LinearLayout.LayoutParams(Launcher.displayWidth, Launcher.displayWidth / 6));
        header.setGravity(Gravity.CENTER);
        header.setText(R.string.changeApp);
        header.setTextColor(Color.BLACK);
        header.setBackgroundColor(Color.parseColor("#" + Launcher.accentColor));
        ViewStyler.applyTextStyle(this, Launcher.displayWidth / 14, header, true);
        listLayout.addView(header);

        for (AppInfo app : ViewStyler.installedApps(this)) {
            View item = LayoutSwitcher.buildAppView(this, app, false);
            item.setOnClickListener(new AppPickClickListener(this, app));
            listLayout.addView(item);
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(listLayout);
        setContentView(scrollView);
        ViewStyler.styleActivity(this);
    }
}
