/*
 * Builds a four-digit PIN entry screen entirely in code and makes the user type the new PIN twice
 * before storing it. onCreate reads the display size and THEME_COLOR, sizes a row of four masked
 * slots and a 3-3-3-2 keypad from those pixels, and attaches a click listener to every key. The
 * shown digit listeners call enterDigit and vibrate, and the CLR key resets the last filled slot.
 * enterDigit fills slots left to right. Once the fourth is filled, it either stores the entry for
 * confirmation or compares it with the stored one, and on a match it saves the PIN and closes this
 * screen and ResetPassword.activity. The static appContext is read by the key listeners, so
 * onCreate must have run before any key is handled.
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
import android.widget.TextView;
import android.widget.Toast;

import com.teltavo.modernlauncher.R;
import com.teltavo.modernlauncher.ViewStyler;

/**
 * This activity is launched when the user is to set a new password.
 */
public class ResetPasswordLockScreen extends Activity{

    /**
     * Display size in pixels, written in onCreate. Every margin and key size below is a fraction
     * of these, and because they are static the most recently created instance sets them.
     */
    static int screenWidth,screenHeight;
    /**
     * Private preference file, read for THEME_COLOR and IS_APP_VIB and written with SAVED_PASSWORD
     * once both entries match.
     */
    SharedPreferences prefs;
    /**
     * Set to this activity in onCreate. The key listeners load their click animation through it,
     * so it must be assigned before any key can be pressed.
     */
    public static Context appContext;
    public static Activity currentActivity;

    /**
     * Pixel sizes derived in onCreate from screenWidth and screenHeight. The worked numbers are
     * shown where they are assigned.
     */
    int outerMargin,sideMargin,buttonWidth,buttonHeight,smallGap,mediumGap;

    /**
     * The four masked slots show '_' when empty and '*' when filled. enterDigit and the clear
     * listener tell the two states apart only by comparing the text with '_'.
     */
    TextView passwordSlot1,passwordSlot2,passwordSlot3,passwordSlot4;
    /**
     * Digit typed into the matching slot, or empty. They are joined in slot order to form the
     * four-character entry.
     */
    String enteredDigit1 ="",enteredDigit2 ="",enteredDigit3 ="",enteredDigit4 ="";
    /**
     * Hex colour without the leading '#', defaulting to 00FF00. Every use prepends '#' for
     * Color.parseColor, which throws IllegalArgumentException if the stored value is not a valid
     * colour.
     */
    public static String themeColor;

    //used ti confirm the correctness of the password entered
    String firstEntry ="";
    /**
     * True while the first of the two entries is being typed. It becomes false once that entry is
     * kept in firstEntry, and returns to true only after a matching second entry is saved.
     */
    boolean awaitingFirstEntry =true;

    ImageView backButton;
    /**
     * Prompt above the slots, created in onCreate. enterDigit switches its text to the enter-again
     * string after the first entry.
     */
    TextView titleView;

    /**
     * Closes only this screen, and any first entry held in firstEntry is lost with the instance.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Builds the screen: window setup, statics, derived sizes, title, slot frame and four keypad
     * rows, in that order. The deprecation suppression covers setBackgroundDrawable on the slot
     * frame.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after content is
        // set throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.reset_psw_lockscreen);
        // The statics are assigned first because prefs is opened through appContext on the next
        // line, and the listeners created below read appContext when clicked.
        appContext=this;
        currentActivity=this;
        prefs= appContext.getSharedPreferences("com.teltavo.modernlauncher",Context.MODE_PRIVATE);

        // Raw pixel sizes from the current display metrics, so the layout follows the screen and
        // orientation at creation time.
        screenHeight= getResources().getDisplayMetrics().heightPixels;
        screenWidth= getResources().getDisplayMetrics().widthPixels;
        themeColor= prefs.getString("THEME_COLOR","00FF00");

        //Black status bar from Lollipop on
        if( Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(Color.BLACK);
        }

        // On a 1080 x 1920 screen, integer division gives outerMargin 236, smallGap 36, mediumGap
        // 108, sideMargin 180, buttonWidth 360 and buttonHeight 240.
        outerMargin = screenWidth/5+20;
        smallGap = screenWidth/30;
        mediumGap = screenWidth/10;
        sideMargin=screenWidth/6;
        buttonWidth = screenWidth/3;
        buttonHeight = screenHeight/8;

        // Container from the layout resource that receives the title, the slot frame and the four
        // keypad rows, in the order they are added.
        LinearLayout linearLayLockScreenUI = (LinearLayout) findViewById(R.id.nextLayResetUI);
        TextView header = (TextView) findViewById(R.id.setPassTv);
        ViewStyler.applyTextStyle(appContext,screenWidth/14,header,true);
        // Vertical padding of screenWidth/40, which is 27 px at 1080 wide.
        header.setPadding(0,screenWidth/40,0,screenWidth/40);

        backButton =(ImageView) findViewById(R.id.settingBackIv);
        backButton.setOnClickListener(new BackButtonClickListener(this));

        titleView = new TextView(appContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A top margin of mediumGap/2, 54 px at 1080 wide, separates the prompt from the header.
        params.setMargins(0,mediumGap/2, 0, 0);
        titleView.setLayoutParams(params);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, 6, 0, 8);
        titleView.setTextColor(Color.parseColor("#"+themeColor));
        ViewStyler.applyTextStyle(appContext, screenWidth/17, titleView, true);
        titleView.setText(getResources().getString(R.string.enterNewPasstoset));
        linearLayLockScreenUI.addView(titleView);

        //create the four textviews that will display the password as it is being set
        LinearLayout passwordDisplayLayout = new LinearLayout(appContext);
        // The slot frame is screenWidth - sideMargin wide and sideMargin/3 + sideMargin/2 tall,
        // which is 900 x 150 px at 1080 wide (60 + 90).
        LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(screenWidth-sideMargin, (sideMargin/3)+(sideMargin/2));
        // A bottom margin of mediumGap*2, 216 px at 1080 wide, separates the slots from the first
        // keypad row.
        layParams.setMargins(0,mediumGap/2,0,mediumGap*2);
        passwordDisplayLayout.setLayoutParams(layParams);
        passwordDisplayLayout.setGravity(Gravity.CENTER);
        passwordDisplayLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Rounded rectangle outline in the theme colour, with a 2 px stroke and radius 10, drawn
        // behind the slots.
        GradientDrawable bgShape = new GradientDrawable();
        bgShape.setStroke(2, Color.parseColor("#"+themeColor));
        bgShape.setShape(GradientDrawable.RECTANGLE);
        bgShape.setCornerRadius(10);
        passwordDisplayLayout.setBackgroundDrawable(bgShape);
        linearLayLockScreenUI.addView(passwordDisplayLayout);

        passwordSlot1 = new TextView(appContext);
        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        passwordSlot1.setLayoutParams(param1);
        passwordSlot1.setGravity(Gravity.CENTER);
        passwordSlot1.setTextColor(Color.parseColor("#"+themeColor));
        // Every slot starts as '_' so enterDigit treats it as empty, and slot 1 has no margins.
        passwordSlot1.setText("_");
        passwordDisplayLayout.addView(passwordSlot1);
        ViewStyler.applyTextStyle(appContext, screenWidth/17, passwordSlot1, true);

        passwordSlot2 = new TextView(appContext);
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Slot 2 takes smallGap on both sides and slot 3 only on its right. This leaves one
        // smallGap, 36 px at 1080 wide, between each neighbouring pair and none at the ends.
        param2.setMargins(smallGap,0,smallGap,0);
        passwordSlot2.setLayoutParams(param2);
        passwordSlot2.setGravity(Gravity.CENTER);
        passwordSlot2.setTextColor(Color.parseColor("#"+themeColor));
        passwordSlot2.setText("_");
        passwordDisplayLayout.addView(passwordSlot2);
        ViewStyler.applyTextStyle(appContext, screenWidth/17, passwordSlot2, true);
        passwordSlot3 = new TextView(appContext);
        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param3.setMargins(0,0,smallGap,0);
        passwordSlot3.setLayoutParams(param3);
        passwordSlot3.setGravity(Gravity.CENTER);
        passwordSlot3.setTextColor(Color.parseColor("#"+themeColor));
        passwordSlot3.setText("_");
        passwordDisplayLayout.addView(passwordSlot3);
        ViewStyler.applyTextStyle(appContext, screenWidth/17, passwordSlot3, true);
        passwordSlot4 = new TextView(appContext);
        LinearLayout.LayoutParams param4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param4.setMargins(0,0,0,0);
        passwordSlot4.setLayoutParams(param4);
        passwordSlot4.setGravity(Gravity.CENTER);
        passwordSlot4.setTextColor(Color.parseColor("#"+themeColor));
        passwordSlot4.setText("_");
        passwordDisplayLayout.addView(passwordSlot4);
        ViewStyler.applyTextStyle(appContext, screenWidth/17, passwordSlot4, true);

        // Keypad rows are screenWidth wide and buttonHeight tall, with centred content. Rows one
        // to three hold three keys of buttonWidth each, which at 1080 wide fill 3 x 360 = 1080 px.
        LinearLayout linearLayoutRow1 = new LinearLayout(appContext);
        LinearLayout.LayoutParams param5 = new LinearLayout.LayoutParams(screenWidth, buttonHeight);
        linearLayoutRow1.setLayoutParams(param5);
        linearLayoutRow1.setGravity(Gravity.CENTER);
        linearLayoutRow1.setOrientation(LinearLayout.HORIZONTAL);
        linearLayLockScreenUI.addView(linearLayoutRow1);
        // createDigitButton has already added the key to the row, and the returned outer layout is
        // the view that receives clicks.
        LinearLayout digit1 = createDigitButton(linearLayoutRow1, "1", buttonWidth, buttonHeight);
        digit1.setOnClickListener(new ResetPasswordDigit1ClickListener(this));
        LinearLayout digit2=createDigitButton(linearLayoutRow1, "2", buttonWidth, buttonHeight);
        digit2.setOnClickListener(new ResetPasswordDigit2ClickListener(this));
        LinearLayout digit3=createDigitButton(linearLayoutRow1, "3", buttonWidth, buttonHeight);
        digit3.setOnClickListener(new ResetPasswordDigit3ClickListener(this));
        LinearLayout linearLayoutRow2 = new LinearLayout(appContext);
        LinearLayout.LayoutParams param6 = new LinearLayout.LayoutParams(screenWidth, buttonHeight);
        linearLayoutRow2.setLayoutParams(param6);
        linearLayoutRow2.setGravity(Gravity.CENTER);
        linearLayoutRow2.setOrientation(LinearLayout.HORIZONTAL);
        linearLayLockScreenUI.addView(linearLayoutRow2);
        LinearLayout digit4 = createDigitButton(linearLayoutRow2, "4", buttonWidth, buttonHeight);
        digit4.setOnClickListener(new ResetPasswordDigit4ClickListener(this));
        LinearLayout digit5 = createDigitButton(linearLayoutRow2, "5", buttonWidth, buttonHeight);
        digit5.setOnClickListener(new ResetPasswordDigit5ClickListener(this));
        LinearLayout digit6=createDigitButton(linearLayoutRow2, "6", buttonWidth, buttonHeight);
        digit6.setOnClickListener(new PinPadDigit6Listener(this));
        LinearLayout linearLayoutRow3 = new LinearLayout(appContext);
        LinearLayout.LayoutParams param7 = new LinearLayout.LayoutParams(screenWidth, buttonHeight);
        linearLayoutRow3.setLayoutParams(param7);
        linearLayoutRow3.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutRow3.setGravity(Gravity.CENTER);
        linearLayLockScreenUI.addView(linearLayoutRow3);
        LinearLayout digit7 = createDigitButton(linearLayoutRow3, "7", buttonWidth, buttonHeight);
        digit7.setOnClickListener(new PinPadDigit7Listener(this));
        LinearLayout digit8 = createDigitButton(linearLayoutRow3, "8", buttonWidth, buttonHeight);
        digit8.setOnClickListener(new KeyClickListener(this));
        LinearLayout digit9 =createDigitButton(linearLayoutRow3, "9", buttonWidth, buttonHeight);
        digit9.setOnClickListener(new ResetPasswordDigit9ClickListener(this));
        LinearLayout linearLayoutRow4 = new LinearLayout(appContext);
        LinearLayout.LayoutParams param8 = new LinearLayout.LayoutParams(screenWidth, buttonHeight);
        linearLayoutRow4.setLayoutParams(param8);
        linearLayoutRow4.setGravity(Gravity.CENTER);
        linearLayoutRow4.setOrientation(LinearLayout.HORIZONTAL);
        linearLayLockScreenUI.addView(linearLayoutRow4);
        // Key 0 is twice buttonWidth and CLR one buttonWidth, so the last row also sums to three
        // widths (720 + 360 at 1080 wide).
        LinearLayout digit0 = createDigitButton(linearLayoutRow4, "0", buttonWidth*2, buttonHeight);
        digit0.setOnClickListener(new ResetPasswordDigit0ClickListener(this));
        // The CLR label comes from a string resource, and its listener removes the last filled
        // slot.
        LinearLayout digitCLR = createDigitButton(linearLayoutRow4, getResources().getString(R.string.clr),buttonWidth,buttonHeight);
        digitCLR.setOnClickListener(new ResetPasswordClearClickListener(this));
        ViewStyler.styleActivity(currentActivity);
    }

    /**
     * Vibrates for 100 ms on each key press unless IS_APP_VIB is false; it is true when the key is
     * unset. Any exception is printed and swallowed, so a vibration error never reaches the click
     * listener.
     */
    final void vibrate(){
        try {
            boolean isVibEnabled=prefs.getBoolean("IS_APP_VIB",true);
            if(isVibEnabled) {
                Vibrator keyVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                // getSystemService can return null, so the check skips vibrating instead of
                // throwing.
                if (keyVibrator != null)
                    keyVibrator.vibrate(100);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds one key: an outer vertical LinearLayout of width x height with 5 px padding, added to
     * parent at once, holding a centred white TextView with the label on a theme-colour
     * background. It returns the outer layout, so callers attach listeners to it and not to the
     * label.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private LinearLayout createDigitButton(LinearLayout parent,String digit, int width, int height)
    {
        LinearLayout digitLayout=new LinearLayout(appContext);
        digitLayout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        digitLayout.setGravity(Gravity.CENTER);
        digitLayout.setOrientation(LinearLayout.VERTICAL);
        digitLayout.setPadding(5,5,5,5);
        parent.addView(digitLayout);

        TextView digitButton = new TextView(appContext);
        digitButton.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        digitButton.setText(digit);
        digitButton.setGravity(Gravity.CENTER);
        digitButton.setTextColor(Color.WHITE);
        digitButton.setBackgroundColor(Color.parseColor("#"+themeColor));
        ViewStyler.applyTextStyle(appContext,screenWidth/17,digitButton,true);
        digitLayout.addView(digitButton);
        return digitLayout;
    }

    /**
     * Puts digit into the leftmost slot still showing '_' and masks that slot with '*'. When the
     * fourth slot is filled, it handles the complete entry.
     */
    final void enterDigit(String digit){
        if(passwordSlot1.getText().toString().equalsIgnoreCase("_")) {
            enteredDigit1 =digit;
            passwordSlot1.setText("*");
        }else if(passwordSlot2.getText().toString().equalsIgnoreCase("_")){
            enteredDigit2 =digit;
            passwordSlot2.setText("*");
        }else if(passwordSlot3.getText().toString().equalsIgnoreCase("_")){
            enteredDigit3 =digit;
            passwordSlot3.setText("*");
        }else if(passwordSlot4.getText().toString().equalsIgnoreCase("_")){
            enteredDigit4 =digit;
            passwordSlot4.setText("*");
        }
        // Runs on every call but acts only after the fourth digit. Each branch below resets all
        // four slots, so slot 4 is never left filled between calls.
        if(!passwordSlot4.getText().toString().equalsIgnoreCase("_")){
            // Digits are joined in slot order, so keys 1, 2, 3, 4 give "1234".
            String password= enteredDigit1 + enteredDigit2 + enteredDigit3 + enteredDigit4;
            // First pass: keep the entry in firstEntry, clear the slots and ask for it again.
            if(awaitingFirstEntry) {
                firstEntry = password;
                enteredDigit1  = "";
                enteredDigit2  = "";
                enteredDigit3  = "";
                enteredDigit4  = "";

                passwordSlot1.setText("_");
                passwordSlot2.setText("_");
                passwordSlot3.setText("_");
                passwordSlot4.setText("_");

                titleView.setText(getResources().getString(R.string.enterAgain));
                awaitingFirstEntry =false;
            }else {
                // Mismatch on the second pass: the slots clear and a toast shows, but firstEntry
                // and awaitingFirstEntry are kept. The next four digits are therefore compared
                // with the same first entry; for example, 1234 then 1235 fails, and a later 1234
                // is accepted.
                if(!firstEntry.equals(password)){
                    enteredDigit1  = "";
                    enteredDigit2  = "";
                    enteredDigit3  = "";
                    enteredDigit4  = "";
                    passwordSlot1.setText("_");
                    passwordSlot2.setText("_");
                    passwordSlot3.setText("_");
                    passwordSlot4.setText("_");

                    Toast.makeText(appContext,getResources().getString(R.string.passDoesNotMatch),Toast.LENGTH_SHORT).show();

                }else {
                    // Match: the four-character PIN is stored under SAVED_PASSWORD with apply,
                    // which writes asynchronously, and the confirmation state is reset.
                    prefs.edit().putString("SAVED_PASSWORD", password).apply();
                    awaitingFirstEntry = true;
                    firstEntry = "";
                    enteredDigit1  = "";
                    enteredDigit2  = "";
                    enteredDigit3  = "";
                    enteredDigit4  = "";

                    passwordSlot1.setText("_");
                    passwordSlot2.setText("_");
                    passwordSlot3.setText("_");
                    passwordSlot4.setText("_");
                    Toast.makeText(appContext,getResources().getString(R.string.passChanged),Toast.LENGTH_SHORT).show();
                    ResetPasswordLockScreen.this.finish();
                    // ResetPassword.activity must be non-null here, or this call throws a
                    // NullPointerException after the password has already been saved.
                    ResetPassword.activity.finish();
                }
            }
        }
    }
}
