/*
 * Full-screen four-digit PIN entry that guards the hidden apps. onCreate builds the screen in
 * code: a title, a bordered row of four digit slots, a forgot-password link and a four-row keypad
 * made by createKeyButton, all sized from the screen dimensions. Each key gets its own listener
 * object constructed with this activity. onDigitEntered fills the slots in order and compares the
 * completed PIN with the saved one. A match finishes only this screen, uncovering the activity
 * below, while back finishes both this screen and HiddenAppsActivity.
 */
package com.teltavo.modernlauncher.hiddenapps.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltavo.modernlauncher.R;
import com.teltavo.modernlauncher.ViewStyler;

public class LockScreenActivity extends Activity {

	/**
	 * Set in onCreate so other classes can reach the most recent lock screen; each new instance
	 * overwrites it.
	 */
	static Activity activity;

	public static Context context;
	public static int screenWidth;
	public static int screenHeight;
	public static int unitPadding;
	public static String themeColor;

	/**
	 * The entered digits, one per slot, are held as strings and reset to empty after a wrong PIN.
	 */
	String pin1 = "";
	String pin2 = "";
	String pin3 = "";
	String pin4 = "";
	String pinBuffer = "";

	/**
	 * Pixel sizes, all computed in onCreate from the screen size before any view is built.
	 */
	int inputWidth;
	int inputSpacing;
	int keyWidth;
	int keyHeight;
	int smallMargin;
	int gapSize;

	TextView titleView;
	TextView digit1View;
	TextView digit2View;
	TextView digit3View;
	TextView digit4View;

	SharedPreferences prefs;

	/**
	 * Finishing only this activity uncovers whatever started it, normally HiddenAppsActivity.
	 */
	private void closeScreen() {
		finish();
	}

	/**
	 * Back leaves the hidden apps completely: it finishes HiddenAppsActivity through its static
	 * instance and then this screen, so back cannot reach the list without the PIN.
	 * HiddenAppsActivity.instance must already be set, which holds when
	 * HiddenAppsActivity.onCreate started this screen.
	 */
	@Override
	public void onBackPressed()
	{
		HiddenAppsActivity.instance.finish();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// This must come before setContentView, since window features can't be requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.lock_activity);

		context = this;
		activity = this;
		prefs=context.getSharedPreferences("com.teltavo.modernlauncher",Context.MODE_PRIVATE); 

		screenHeight=getResources().getDisplayMetrics().heightPixels;
		screenWidth=getResources().getDisplayMetrics().widthPixels;
		// On a 1080-pixel-wide screen, unitPadding is 1080/60 = 18.
		unitPadding=screenWidth/60;
		
		themeColor=prefs.getString("THEME_COLOR","00FF00");

		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
		{
			  Window window = getWindow();
			  
			  window.setStatusBarColor(Color.parseColor("#"+"000000"));
		}

		// Worked example for a 1080x1920 screen: inputWidth 236, smallMargin 36, gapSize 108,
		// inputSpacing 180 and keyWidth 360. keyHeight is 240, a quarter of half the height, so
		// four keypad rows fit in half the screen.
		inputWidth = (screenWidth / 5) + 20;
		smallMargin = screenWidth / 30;
		gapSize = screenWidth / 10;
		inputSpacing = screenWidth / 6;
		keyWidth = screenWidth / 3;
		keyHeight = (screenHeight / 2) / 4;

		TextView openLockTV=(TextView) findViewById(R.id.textViewApp);
		openLockTV.setText(getResources().getString(R.string.openLock));
		ViewStyler.applyTextStyle(context, screenWidth/17,openLockTV,true);
		openLockTV.setPadding(0, unitPadding, 0, unitPadding);
		
		ImageView openKeyIcon=(ImageView) findViewById(R.id.iVloclApp);
		openKeyIcon.setImageResource(R.drawable.open_key);
		
		// The keypad area is half the height plus gapSize and the upper area is half minus
		// gapSize, so together they fill the screen height: with 1920 and a gap of 108, 1068 + 852
		// = 1920.
		LinearLayout nextLayResetUI = (LinearLayout) findViewById(R.id.nextLayResetUI);
		LinearLayout.LayoutParams relativeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (screenHeight / 2)+gapSize);
		relativeParams.setMargins(0, 0, 0, 0);
		nextLayResetUI.setLayoutParams(relativeParams);
		
		LinearLayout subLayout1 = (LinearLayout) findViewById(R.id.subLayout1);
		LinearLayout.LayoutParams relativeParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (screenHeight / 2)-gapSize);
		relativeParams1.setMargins(0, 0, 0, 0);
		subLayout1.setLayoutParams(relativeParams1);
		
		LinearLayout imgBackLayout=(LinearLayout)findViewById(R.id.imgBackLay);
		
		// A 10-pixel ring in the theme colour, drawn as an oval behind the key icon.
		GradientDrawable imgBackButGradrient = new GradientDrawable();
		imgBackButGradrient.setStroke(10,Color.parseColor("#"+themeColor));
		imgBackButGradrient.setShape(GradientDrawable.OVAL);
		imgBackButGradrient.setCornerRadius(10);
		
		imgBackLayout.setBackgroundDrawable(imgBackButGradrient);
		
		// The title, digit row and forgot-password link are created in code and added to
		// subLayout1 in that order, which fixes their top-to-bottom position.
		titleView = new TextView(context);

		LinearLayout.LayoutParams relParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		relParams.setMargins(0, 0, 0, 0);
		titleView.setLayoutParams(relParams);
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextColor(Color.parseColor("#"+themeColor));
		ViewStyler.applyTextStyle(context, screenWidth/ 20, titleView,true);
		titleView.setText(context.getResources().getString(R.string.pleaseEnterPass));
		titleView.setPadding(0,smallMargin,0,smallMargin);
		subLayout1.addView(titleView);

		LinearLayout layout2 = new LinearLayout(context);
		// The digit row is screenWidth minus inputSpacing wide and inputSpacing/2 + inputSpacing/3
		// tall: with inputSpacing 180 that is 900 by 90 + 60 = 150.
		LinearLayout.LayoutParams layout2Params = new LinearLayout.LayoutParams(
				screenWidth - inputSpacing, inputSpacing/2 + inputSpacing / 3);

		layout2Params.setMargins(0, 0, 0, 0);
		layout2.setLayoutParams(layout2Params);
		layout2.setGravity(Gravity.CENTER);
		layout2.setOrientation(LinearLayout.HORIZONTAL);

		GradientDrawable newLayoutGradrient = new GradientDrawable();
		newLayoutGradrient.setStroke(2, Color.parseColor("#"+themeColor));
		newLayoutGradrient.setShape(GradientDrawable.RECTANGLE);
		newLayoutGradrient.setCornerRadius(10);

		layout2.setBackgroundDrawable(newLayoutGradrient);
		subLayout1.addView(layout2);

		// Each slot starts as '_', and onDigitEntered uses that exact text to find the next empty
		// slot, so the placeholder must be identical everywhere it is set.
		digit1View = new TextView(context);
		LinearLayout.LayoutParams digit1Params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		digit1View.setLayoutParams(digit1Params);
		digit1View.setGravity(Gravity.CENTER);
		digit1View.setTextColor(Color.parseColor("#"+themeColor));
		digit1View.setText("_");
		layout2.addView(digit1View);
		ViewStyler.applyTextStyle(context, screenWidth/ 17, digit1View,true);


		digit2View = new TextView(context);
		LinearLayout.LayoutParams digit2Params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		// Margins only on the middle slots space the four glyphs evenly: slot 2 gets smallMargin
		// on both sides and slot 3 on its right.
		digit2Params.setMargins(smallMargin, 0, smallMargin, 0);
		digit2View.setLayoutParams(digit2Params);
		digit2View.setGravity(Gravity.CENTER);
		digit2View.setTextColor(Color.parseColor("#"+themeColor));
		digit2View.setText("_");
		layout2.addView(digit2View);
		ViewStyler.applyTextStyle(context, screenWidth/ 17, digit2View,true);

		digit3View = new TextView(context);
		LinearLayout.LayoutParams digit3Params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		digit3Params.setMargins(0, 0, smallMargin, 0);
		digit3View.setLayoutParams(digit3Params);
		digit3View.setGravity(Gravity.CENTER);
		digit3View.setTextColor(Color.parseColor("#"+themeColor));
		digit3View.setText("_");
		layout2.addView(digit3View);
		ViewStyler.applyTextStyle(context, screenWidth/ 17, digit3View,true);

		digit4View = new TextView(context);
		LinearLayout.LayoutParams digit4Params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		digit4Params.setMargins(0, 0, 0, 0);
		digit4View.setLayoutParams(digit4Params);
		digit4View.setGravity(Gravity.CENTER);
		digit4View.setTextColor(Color.parseColor("#"+themeColor));
		digit4View.setText("_");
		layout2.addView(digit4View);
		ViewStyler.applyTextStyle(context, screenWidth/ 17, digit4View,true);
		
		// The forgot-password text spans the full width and is right-aligned. Its clicks go to a
		// ForgotPasswordClickListener built with this activity.
		TextView forgotPass=new TextView(context);
		RelativeLayout.LayoutParams forgotPassParams=new RelativeLayout.LayoutParams(screenWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
		forgotPass.setPadding(0, unitPadding*2, 0, unitPadding*2);
	
		forgotPass.setLayoutParams(forgotPassParams);
		forgotPass.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		forgotPass.setText(context.getResources().getString(R.string.forgotPass));
		ViewStyler.applyTextStyle(context, screenWidth/ 25, forgotPass, true);
		forgotPass.setTextColor(Color.parseColor("#"+"FFFFFF"));
		subLayout1.addView(forgotPass);
		
		forgotPass.setOnClickListener(new ForgotPasswordClickListener(this));
		
		// Keypad rows are added to nextLayResetUI from top to bottom as 1-2-3, 4-5-6, 7-8-9, then
		// 0 with the clear key. Each row is screenWidth by keyHeight.
		LinearLayout layout3 = new LinearLayout(context);
		LinearLayout.LayoutParams layout3Params = new LinearLayout.LayoutParams(
				screenWidth, keyHeight);
		layout3.setLayoutParams(layout3Params);
		layout3.setGravity(Gravity.CENTER);
		layout3.setOrientation(LinearLayout.HORIZONTAL);
		nextLayResetUI.addView(layout3);


		LinearLayout key1 = createKeyButton(layout3, "1", keyWidth, keyHeight);
		key1.setOnClickListener(new LockScreenDigit1ClickListener(this));

		LinearLayout key2 = createKeyButton(layout3, "2", keyWidth, keyHeight);
		key2.setOnClickListener(new LockScreenDigit2ClickListener(this));

		LinearLayout key3 = createKeyButton(layout3, "3", keyWidth, keyHeight);
		key3.setOnClickListener(new LockScreenDigit3ClickListener(this));

		LinearLayout layout4 = new LinearLayout(context);
		LinearLayout.LayoutParams layout4Params = new LinearLayout.LayoutParams(
				screenWidth, keyHeight);
		layout4.setLayoutParams(layout4Params);
		layout4.setGravity(Gravity.CENTER);
		layout4.setOrientation(LinearLayout.HORIZONTAL);
		nextLayResetUI.addView(layout4);

		LinearLayout key4 = createKeyButton(layout4, "4", keyWidth, keyHeight);
		key4.setOnClickListener(new LockScreenDigit4ClickListener(this));

		LinearLayout key5 = createKeyButton(layout4, "5", keyWidth, keyHeight);
		key5.setOnClickListener(new LockScreenDigit5ClickListener(this));

		LinearLayout key6 = createKeyButton(layout4, "6", keyWidth, keyHeight);
		key6.setOnClickListener(new LockScreenDigit6ClickListener(this));


		LinearLayout layout5 = new LinearLayout(context);
		LinearLayout.LayoutParams layout5Params = new LinearLayout.LayoutParams(
				screenWidth, keyHeight);
		layout5.setLayoutParams(layout5Params);
		layout5.setOrientation(LinearLayout.HORIZONTAL);
		layout5.setGravity(Gravity.CENTER);
		nextLayResetUI.addView(layout5);

		LinearLayout key7 = createKeyButton(layout5, "7", keyWidth, keyHeight);
		key7.setOnClickListener(new LockScreenDigit7ClickListener(this));

		LinearLayout key8 = createKeyButton(layout5, "8", keyWidth, keyHeight);
		key8.setOnClickListener(new LockScreenDigit8ClickListener(this));

		LinearLayout key9 = createKeyButton(layout5, "9", keyWidth, keyHeight);
		key9.setOnClickListener(new LockScreenDigit9ClickListener(this));


		LinearLayout layout6 = new LinearLayout(context);
		LinearLayout.LayoutParams layout6Params = new LinearLayout.LayoutParams(
				screenWidth, keyHeight);
		layout6.setLayoutParams(layout6Params);
		layout6.setGravity(Gravity.CENTER);
		layout6.setOrientation(LinearLayout.HORIZONTAL);
		nextLayResetUI.addView(layout6);

		// The 0 key is two key widths wide so that it and the clear key fill the last row: 720 +
		// 360 = 1080 on a 1080-wide screen.
		LinearLayout key0 = createKeyButton(layout6, "0", keyWidth*2, keyHeight);
		key0.setOnClickListener(new LockScreenDigit0ClickListener(this));

		// The clear key's label comes from the clr string resource, and its clicks go to
		// LockScreenBackspaceClickListener.
		LinearLayout back = createKeyButton(layout6,context.getResources().getString(R.string.clr), keyWidth, keyHeight);
		back.setOnClickListener(new LockScreenBackspaceClickListener(this));
	
		ViewStyler.styleActivity(activity);
		
	}

	/**
	 * Gives a 100 ms vibration as key feedback. A missing vibrator service means no vibration, and
	 * any exception is printed and swallowed so a key tap cannot crash the screen.
	 */
	final void vibrate() {

		try
		{
			Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

			if (vibrator != null) 
				vibrator.vibrate(100);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Adds a fixed-size container to the given row and puts a label of the same size inside it,
	 * with white text on the theme colour. The 5-pixel padding leaves a gap between neighbouring
	 * keys. The container is returned so the caller attaches the click listener to the whole cell.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)

	private LinearLayout createKeyButton(LinearLayout layoutName,String name, int width, int height) {

		LinearLayout key = new LinearLayout(context);
		LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(width, height);
		key.setLayoutParams(keyParams);
		key.setGravity(Gravity.CENTER);
		key.setOrientation(LinearLayout.VERTICAL);
		key.setPadding(5, 5, 5, 5);
		layoutName.addView(key);


		TextView keyChar = new TextView(context);
		LinearLayout.LayoutParams keyCharParams = new LinearLayout.LayoutParams(width, height);
		keyChar.setLayoutParams(keyCharParams);
		keyChar.setText(name);
		keyChar.setGravity(Gravity.CENTER);
		keyChar.setTextColor(Color.WHITE);
		keyChar.setBackgroundColor(Color.parseColor("#"+themeColor));
		ViewStyler.applyTextStyle(context, screenWidth/ 17,keyChar,true);
		key.addView(keyChar);

		return key;
	}


	// Fills the next empty PIN slot and checks the PIN once all four are entered.
	final void onDigitEntered(String pinDigit) {

		// Filled slots show '*' while the real digits go into pin1 to pin4.
		String hiddenNumber = "*";

		// Slots are checked in order, so one call fills only the first slot still showing '_'. If
		// all four are already filled, no slot changes.
		if (digit1View.getText().toString().equalsIgnoreCase("_")) {
			pin1 = pinDigit;
			digit1View.setText(hiddenNumber);

		} else if (digit2View.getText().toString().equalsIgnoreCase("_")) {
			pin2 = pinDigit;
			digit2View.setText(hiddenNumber);

		} else if (digit3View.getText().toString().equalsIgnoreCase("_")) {
			pin3 = pinDigit;
			digit3View.setText(hiddenNumber);

		} else if (digit4View.getText().toString().equalsIgnoreCase("_")) {
			pin4 = pinDigit;
			digit4View.setText(hiddenNumber);

		}


		// Slot 4 holds a digit only once all four do, so this check runs on each complete entry.
		// For example, 1, 2, 3, 4 builds lockPin "1234", which is then compared with
		// SAVED_PASSWORD.
		if(!digit4View.getText().toString().equalsIgnoreCase("_"))
		{
			String lockPin = pin1 + pin2 + pin3 + pin4;

			// When no password has been saved, the PIN to match is 0000.
			String savedPin = prefs.getString("SAVED_PASSWORD", "0000");

			if(savedPin.equals(lockPin))
			{
				closeScreen();	
			}
			else
			{
				// A wrong PIN clears both the stored digits and the slot texts, so the next key
				// press starts again at slot 1.
				pin1 = "";
				pin2 = "";
				pin3 = "";
				pin4 = "";

				digit1View.setText("_");
				digit2View.setText("_");
				digit3View.setText("_");
				digit4View.setText("_");

				Toast.makeText(getApplicationContext(), context.getResources().getString(R.string.wrongPass), Toast.LENGTH_SHORT).show();
			}
			
		}

	}

}
