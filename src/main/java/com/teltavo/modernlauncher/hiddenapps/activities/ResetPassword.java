/*
 * Recovery screen for a forgotten PIN. It shows the saved security question, takes an answer and,
 * if the answer matches, opens ResetPasswordLockScreen to set a new PIN. The activity is its own
 * click listener for the done button, the back image and the hint text, and onClick dispatches on
 * the view id. onCreate reads the theme colour and the saved question from shared preferences. It
 * gives the views theme-coloured borders and text sizes based on the screen width.
 */
package com.teltavo.modernlauncher.hiddenapps.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltavo.modernlauncher.R;
import com.teltavo.modernlauncher.ViewStyler;

public class ResetPassword extends Activity implements View.OnClickListener {

	public static int screenWidth;
	public static int screenHeight;
	public static String themeColor;

	EditText answerField;
	TextView doneButton;
	TextView questionText;
	TextView hintText;
	ImageView imageButton;

	Context context;
	/**
	 * Static, set in onCreate to the latest instance so other classes can reach this screen.
	 */
	public static Activity activity; 
	SharedPreferences prefs;

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.doneBtn:
			// The check ignores case but not spaces: a saved answer "Paris" accepts "paris" but
			// not "paris ". On a mismatch the hint text is made visible, so the user can tap it to
			// see the first letter.
			String savedAnswer=prefs.getString("SAVED_SECURITY_ANS","none");

			if(savedAnswer.equalsIgnoreCase(answerField.getText().toString()))
			{
				Intent intent = new Intent(context,
						ResetPasswordLockScreen.class);
				// This screen is not finished here, so it stays in the back stack under the reset
				// screen.
				startActivity(intent);
			}
			else
			{
				hintText.setVisibility(View.VISIBLE);
				Toast.makeText(this, getResources().getString(R.string.answerDoesnotMAtch), Toast.LENGTH_LONG).show();
			}

			break;
		// The back image finishes only this screen.
		case R.id.imageView:

			finish();
			break;

		case R.id.hintTv:
			// The hint shows only the first character of the saved answer after the answerHint
			// text: an answer "Paris" shows that text followed by " P".
			String answer=prefs.getString("SAVED_SECURITY_ANS","none");
			hintText.setText(getResources().getString(R.string.answerHint)+" "+answer.charAt(0));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_password);

		activity=this;
		context = this;
		prefs=context.getSharedPreferences("com.teltavo.modernlauncher",Context.MODE_PRIVATE); 
		screenHeight=getResources().getDisplayMetrics().heightPixels;
		screenWidth=getResources().getDisplayMetrics().widthPixels;
		// The theme colour is six hex digits without '#'; each parseColor call below adds the '#'.
		themeColor=prefs.getString("THEME_COLOR", "00FF00");
		
		
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
		{
			  Window window = getWindow();
			  
			  window.setStatusBarColor(Color.parseColor("#"+"000000"));
		}
		
		TextView headingTV=(TextView)findViewById(R.id.textView);
		ViewStyler.applyTextStyle(context, screenWidth/ 15,headingTV,true);
		headingTV.setPadding(0, screenWidth/ 40, 0, screenWidth/ 40);

		answerField = (EditText) findViewById(R.id.editText);
		ViewStyler.applyTextStyle(context, screenWidth/ 20,answerField,true);
		
		questionText= (TextView) findViewById(R.id.textView4);
		doneButton = (TextView)findViewById(R.id.doneBtn);
		imageButton = (ImageView)findViewById(R.id.imageView);
		hintText=(TextView)findViewById(R.id.hintTv);
		hintText.setTextColor(Color.parseColor("#"+themeColor));
		ViewStyler.applyTextStyle(context, screenWidth/ 20,hintText,true);
		
		doneButton.setOnClickListener(this);
		ViewStyler.applyTextStyle(context, screenWidth/ 20,doneButton,true);
		imageButton.setOnClickListener(this);
		
		hintText.setOnClickListener(this);
		ViewStyler.applyTextStyle(context, screenWidth/ 20,hintText,true);
		
		TextView yourQue=(TextView)findViewById(R.id.textView2);
		yourQue.setTextColor(Color.parseColor("#"+themeColor));
		ViewStyler.applyTextStyle(context, screenWidth/ 20,yourQue,true);
		
		TextView enterAnswerTV=(TextView)findViewById(R.id.textView5);
		enterAnswerTV.setTextColor(Color.parseColor("#"+themeColor));
		ViewStyler.applyTextStyle(context, screenWidth/ 20,enterAnswerTV,true);
		
		// Each view gets its own GradientDrawable, because a Drawable instance has a single set of
		// bounds and cannot serve several views at once.
		GradientDrawable gradrient = new GradientDrawable();
		gradrient.setShape(GradientDrawable.RECTANGLE);
		gradrient.setCornerRadius(10);
		gradrient.setStroke(2,Color.parseColor("#"+themeColor));
		questionText.setBackgroundDrawable(gradrient);

		GradientDrawable answerFieldBack = new GradientDrawable();
		answerFieldBack.setShape(GradientDrawable.RECTANGLE);
		answerFieldBack.setCornerRadius(10);
		answerFieldBack.setStroke(2,Color.parseColor("#"+themeColor));
		answerField.setBackgroundDrawable(answerFieldBack);
		
		GradientDrawable doneButBack = new GradientDrawable();
		doneButBack.setShape(GradientDrawable.RECTANGLE);
		doneButBack.setCornerRadius(10);
		doneButBack.setStroke(2,Color.parseColor("#"+themeColor));
		doneButton.setBackgroundDrawable(doneButBack);

		// The question comes from SAVED_SECURITY_QUE and falls back to "no question" when
		// configuration never stored one.
		String question=prefs.getString("SAVED_SECURITY_QUE", "no question");
		questionText.setText(question);
		ViewStyler.applyTextStyle(context, screenWidth/ 20,questionText,true);

		ViewStyler.styleActivity(activity);
	}
}
