/*
 * Shows the list of hidden apps and, once configuration is done, opens LockScreenActivity on top
 * of it so the PIN must be entered. onCreate reads the theme colour and wallpaper from shared
 * preferences and sizes views as fractions of the screen width. It loads and sorts the hidden apps
 * from LauncherDatabase and shows either the list or the empty-state text. The static fields
 * expose this instance and its views to other classes, and LockScreenActivity uses instance to
 * finish this screen. dialogBack is an overlay that back hides before normal back handling.
 */
package com.teltavo.modernlauncher.hiddenapps.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.modernlauncher.LauncherState;
import com.teltavo.modernlauncher.R;
import com.teltavo.modernlauncher.ViewStyler;
import com.teltavo.modernlauncher.customviews.WallPaperView;
import com.teltavo.modernlauncher.c.LauncherDatabase;
import com.teltavo.modernlauncher.hiddenapps.LockedAppsAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class HiddenAppsActivity extends Activity {

	public static ListView listView;
	public static TextView emptyText;

	public static HiddenAppsActivity instance;
	public static String themeColor;
	public static WallPaperView wallPaper;
	public static int screenWidth;
	public static int screenHeight;
	public static LockedAppsAdapter adapter;
	public static SharedPreferences prefs;
	public static RelativeLayout dialogBack; 
	Context context;
	ImageView lockIcon;

	/**
	 * Called last in onCreate, so the overlay starts hidden. Clicks on it go to a
	 * HideHiddenAppsClickListener built with this activity.
	 */
	public void setupBackDialog()
	{
		dialogBack=(RelativeLayout)findViewById(R.id.dialogBackHiddenApp);
		dialogBack.setOnClickListener(new HideHiddenAppsClickListener(this));
		dialogBack.setVisibility(View.GONE);
	}
	
	
	/**
	 * While the overlay is visible, back only hides it and the activity stays. The null check
	 * covers a back press that arrives before setupBackDialog has run.
	 */
	@Override
	public void onBackPressed() {
		
		if(dialogBack!=null && dialogBack.getVisibility()==View.VISIBLE)
		{
			dialogBack.setVisibility(View.GONE);
		}
		else
		{
			super.onBackPressed();
		}
	}
	
	
	@SuppressLint("WrongConstant")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.hidden_app_layout);

		context = this;
		instance=this;
		prefs=context.getSharedPreferences("com.teltavo.modernlauncher",Context.MODE_PRIVATE); 
		screenHeight=getResources().getDisplayMetrics().heightPixels;
		screenWidth=getResources().getDisplayMetrics().widthPixels;
		
		// The theme colour is stored as six hex digits without '#', so every use adds '#' before
		// Color.parseColor. 00FF00 is the fallback when nothing is saved.
		themeColor=prefs.getString("THEME_COLOR", "00FF00");
		
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
		{
			  Window window = getWindow();
			  
			  window.setStatusBarColor(Color.parseColor("#"+"000000"));
		}
		

		LinearLayout layoutHead=(LinearLayout)findViewById(R.id.headingLay);

		layoutHead.setBackgroundColor(Color.parseColor("#"+themeColor));

		TextView hiddenText=(TextView) findViewById(R.id.hiddenAppTV);
		// Sizes derive from the screen width: on a 1080-pixel-wide screen the heading text is
		// 1080/12 = 90, with side padding 1080/60 = 18 and vertical padding 1080/40 = 27.
		ViewStyler.applyTextStyle(context, screenWidth/12, hiddenText,true);
		hiddenText.setPadding(screenWidth/60, screenWidth/40, screenWidth/60, screenWidth/40);
		
		lockIcon=(ImageView) findViewById(R.id.setPassIv);	
		// The lock icon is a square one twelfth of the width (90 on a 1080 screen), with a right
		// margin of width/60. Tapping it goes to OpenHiddenAppsClickListener.
		LinearLayout.LayoutParams lockParams = new LinearLayout.LayoutParams(screenWidth/12,screenWidth/12);
		lockParams.setMargins(0, 0, screenWidth/60, 0);
		lockIcon.setLayoutParams(lockParams);
		lockIcon.setOnClickListener(new OpenHiddenAppsClickListener(this)); 


		emptyText=(TextView) findViewById(R.id.noHiddenAppTV);
		ViewStyler.applyTextStyle(context, screenWidth/25, emptyText,true);

		listView=(ListView) findViewById(R.id.listLockedApp);

		// The database is opened, read and closed before any list work, so no connection stays
		// open while the activity runs.
		LauncherDatabase db = new LauncherDatabase(context);
		db.open();
		ArrayList items = db.getHiddenApps();
		db.close();

		// Collections.sort uses the elements' natural ordering, so whatever getHiddenApps returns
		// must be Comparable or the sort throws.
		Collections.sort(items);

		// With an empty list the ListView is removed from the layout (GONE) and the empty-state
		// text takes its place.
		if(items.size()>0)
		{

			adapter = new LockedAppsAdapter(items, context);
			listView.setAdapter(adapter);
		}
		else
		{
			listView.setVisibility(View.GONE);
			emptyText.setVisibility(View.VISIBLE);
		}

		// The lock screen is started only when IS_CONFIGURATION_DONE is true in the shared
		// preferences.
		boolean isConfigured=prefs.getBoolean("IS_CONFIGURATION_DONE", false);

		if(isConfigured==true)
		{
			Intent intent = new Intent(context,
					LockScreenActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.addFlags(2010);

			intent.putExtra("PackName", "com.android.settings");
			
			context.startActivity(intent);
		}
		
		wallPaper=(WallPaperView) findViewById(R.id.hiddenAppBack);
		// The wallpaper index falls back to 4 when none is saved, and the wallpaper is drawn using
		// the theme colour.
		int selected= prefs.getInt(LauncherState.selectedWallpaperKey, 4);
		wallPaper.setWallpaper(selected, themeColor);

		ViewStyler.styleActivity(instance);
		setupBackDialog();
		
	}

}
