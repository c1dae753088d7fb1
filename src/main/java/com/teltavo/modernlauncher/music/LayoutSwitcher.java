/*
 * Builds the app-list page in code: a header with a title and a settings icon, a scroll view
 * holding a GridLayout, and a loading ring on top. The GridLayout and the ring are static, so
 * refreshLayout can be called from other classes and rebuild the items in place. Each rebuild
 * reads the hidden-app keys from the database and the layout choice from the launcher's
 * preferences. It then adds one item per remaining app, with an AppItemClickListener for taps and
 * long presses.
 */
package com.teltavo.modernlauncher.music;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.teltavo.modernlauncher.Launcher;
import com.teltavo.modernlauncher.R;
import com.teltavo.modernlauncher.ViewStyler;
import com.teltavo.modernlauncher.c.LauncherDatabase;
import com.teltavo.modernlauncher.customviews.SpinnerView;
import com.teltavo.modernlauncher.gesture.SwipeDetector;
import com.teltavo.modernlauncher.model.AppInfo;

import java.util.List;

/**
 * Page 0: the installed launchable apps by name, without the hidden ones, as a list or as a grid
 * of four columns after LIST_SELECTED_TYPE. The settings icon offers the choice.
 */
public class LayoutSwitcher extends Fragment {
    /**
     * The loading ring, shown until the list is built.
     */
    public static View ringSpinAnim;
    /**
     * Static so refreshLayout works without a fragment instance. It stays null until onCreateView
     * runs, and refreshLayout checks for that.
     */
    static GridLayout appLayout;
    /**
     * The container's context. LayoutTypeClickListener reads it to build its dialog.
     */
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = container != null ? container.getContext() : null;
        int width = Launcher.displayWidth;
        // The header is a sixth of the width, 180 pixels on a 1080-pixel-wide screen. The list
        // starts right below it.
        int headerHeight = width / 6;
        RelativeLayout rootLayout = new RelativeLayout(context);
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, Launcher.screenHeight));
        rootLayout.setBackgroundColor(Color.TRANSPARENT);

        TextView title = new TextView(context);
        title.setLayoutParams(new RelativeLayout.LayoutParams(width / 2, headerHeight));
        title.setX(2 * Launcher.margin);
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setText(R.string.apps);
        title.setTextColor(Color.parseColor("#" + Launcher.accentColor));
        ViewStyler.applyTextStyle(context, width / 14, title, true);
        rootLayout.addView(title);

        ImageView typeIcon = new ImageView(context);
        typeIcon.setLayoutParams(new RelativeLayout.LayoutParams(width / 10, width / 10));
        // Right-aligns the square icon: on a 1080 screen, x is 1080 - 108 - 2 × margin.
        typeIcon.setX(width - width / 10 - 2 * Launcher.margin);
        // Centres the icon vertically in the header: (180 - 108) / 2 = 36 on a 1080 screen.
        typeIcon.setY((headerHeight - width / 10) / 2);
        typeIcon.setImageResource(R.drawable.settings);
        typeIcon.setOnClickListener(new LayoutTypeClickListener(this));
        rootLayout.addView(typeIcon);

        ScrollView scrollView = new ScrollView(context);
        // The list fills the screen below the header, so its height is the screen height minus the
        // header height.
        scrollView.setLayoutParams(new RelativeLayout.LayoutParams(width, Launcher.screenHeight - headerHeight));
        scrollView.setY(headerHeight);
        // A left swipe on the list goes back to the home page (PagerSwitchListener).
        scrollView.setOnTouchListener(new SwipeDetector(context, Launcher.pageGestureListener));
        // One GridLayout serves both modes; refreshLayout only changes its column count.
        appLayout = new GridLayout(context);
        scrollView.addView(appLayout);
        rootLayout.addView(scrollView);

        // Added last, so it draws above the list until refreshLayout hides it.
        ringSpinAnim = new SpinnerView(context, Launcher.accentColor);
        RelativeLayout.LayoutParams ringParams = new RelativeLayout.LayoutParams(width / 3, width / 3);
        ringParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ringSpinAnim.setLayoutParams(ringParams);
        ringSpinAnim.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(ringSpinAnim);

        // Both static views are set by now, so the null check in refreshLayout passes and the list
        // is filled straight away.
        refreshLayout(context);
        return rootLayout;
    }

    /**
     * Rebuilds the list from the package manager and the hidden-app table. Does nothing before
     * the page has been built.
     */
    public static void refreshLayout(Context context) {
        // Also covers ringSpinAnim, which is assigned in the same onCreateView, after appLayout.
        if (appLayout == null) {
            return;
        }
        // The hidden keys are copied into a list before the database is closed. Each app is then
        // checked against that list.
        LauncherDatabase database = new LauncherDatabase(context).open();
        List<String> hiddenApps = database.getHiddenApps();
        database.close();
        // A missing value, or anything other than GRID_TYPE, gives the list layout.
        boolean grid = "GRID_TYPE".equals(Launcher.preferences.getString("LIST_SELECTED_TYPE", "LIST_TYPE"));
        // Old items are removed first, so repeated refreshes do not pile up duplicates.
        appLayout.removeAllViews();
        appLayout.setColumnCount(grid ? 4 : 1);
        for (AppInfo app : ViewStyler.installedApps(context)) {
            // Keys are compared whole in activity##package form, so a hidden activity does not
            // hide its package's other activities.
            if (!hiddenApps.contains(app.getKey())) {
                View item = buildAppView(appLayout.getContext(), app, grid);
                AppItemClickListener listener = new AppItemClickListener(app);
                item.setOnClickListener(listener);
                item.setOnLongClickListener(listener);
                appLayout.addView(item);
            }
        }
        // Nothing in this class makes the ring visible again, so later rebuilds run without it.
        ringSpinAnim.setVisibility(View.GONE);
    }

    /**
     * One app: its icon beside its name in a full-width row, or above its name in a quarter-width
     * cell of the grid.
     */
    public static LinearLayout buildAppView(Context context, AppInfo app, boolean grid) {
        int width = Launcher.displayWidth;
        LinearLayout item = new LinearLayout(context);
        // Grid cells are squares a quarter of the width (270 on a 1080 screen), so four fill a
        // row. List rows are full width and a seventh of the width tall (154).
        item.setLayoutParams(new ViewGroup.LayoutParams(grid ? width / 4 : width, grid ? width / 4 : width / 7));
        item.setOrientation(grid ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        item.setGravity(grid ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        // The padding uses twice the launcher margin, so the first icon lines up with the header
        // title.
        item.setPadding(2 * Launcher.margin, 0, 2 * Launcher.margin, 0);

        ImageView icon = new ImageView(context);
        // Icons are a ninth of the width in both modes, 120 pixels on a 1080 screen.
        icon.setLayoutParams(new LinearLayout.LayoutParams(width / 9, width / 9));
        icon.setImageDrawable(app.getIcon());
        item.addView(icon);

        TextView label = new TextView(context);
        label.setText(app.getLabel());
        label.setTextColor(Color.WHITE);
        label.setMaxLines(1);
        // Long names are cut to one line ending in an ellipsis, so each item keeps its fixed size.
        label.setEllipsize(TextUtils.TruncateAt.END);
        // In the list the name sits beside the icon and needs a gap; in the grid it sits below the
        // icon and needs none.
        label.setPadding(grid ? 0 : Launcher.spacing, 0, 0, 0);
        ViewStyler.applyTextStyle(context, grid ? width / 30 : width / 20, label, false);
        item.addView(label);
        return item;
    }
}
