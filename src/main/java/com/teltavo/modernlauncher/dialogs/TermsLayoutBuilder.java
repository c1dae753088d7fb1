package com.teltavo.modernlauncher.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavo.modernlauncher.R;
import com.teltavo.modernlauncher.ViewStyler;

public class TermsLayoutBuilder {

    /**
     * At screenWidth 1080 this gives padding 27, title size 67, body size 43 and small text 38.
     * The returned root fills its parent's height and centres the wrap-content form vertically.
     */
    public static RelativeLayout createTermsView(Context context, SharedPreferences preferences, int screenWidth) {
        final int padding = screenWidth / 40;

        RelativeLayout containerRoot = new RelativeLayout(context);
        containerRoot.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT));
        containerRoot.setGravity(Gravity.CENTER);
        containerRoot.setBackgroundColor(Color.BLACK);

        LinearLayout formContainer = new LinearLayout(context);
        formContainer.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        formContainer.setOrientation(LinearLayout.VERTICAL);
        formContainer.setGravity(Gravity.CENTER_VERTICAL);
        formContainer.setBackgroundColor(Color.parseColor("#333333"));
        containerRoot.addView(formContainer);

        TextView appTitle = new TextView(context);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        appTitle.setLayoutParams(iconParams);
        // Margins are set after setLayoutParams; this still takes effect because the view keeps
        // the same params object and reads it when it is laid out.
        iconParams.setMargins(0, padding * 3, 0, padding * 2);
        appTitle.setText(context.getResources().getString(R.string.launcher_App_Studio));
        ViewStyler.applyTextStyle(context, screenWidth / 16, appTitle, false);
        appTitle.setPadding(padding * 2, 0, padding * 2, 0);
        appTitle.setTextColor(Color.WHITE);
        formContainer.addView(appTitle);

        TextView termsDescription = new TextView(context);
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        termsDescription.setLayoutParams(headerParams);
        headerParams.setMargins(0, padding, 0, 0);
        termsDescription.setPadding(padding * 2, 0, padding * 2, 0);
        final int TERMS_TEXT_SIZE = screenWidth / 25;
        ViewStyler.applyTextStyle(context, TERMS_TEXT_SIZE, termsDescription, false);
        termsDescription.setText(context.getResources().getString(R.string.by_continuing_you_agree));
        termsDescription.setTextColor(Color.WHITE);
        formContainer.addView(termsDescription);

        // A horizontal row lets the terms link, the " and " word and the privacy link read as one
        // sentence; the 2*padding outer paddings on the first and last items match the side
        // padding of the paragraphs above.
        LinearLayout policyLayout = new LinearLayout(context);
        policyLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        policyLayout.setOrientation(LinearLayout.HORIZONTAL);
        formContainer.addView(policyLayout);

        TextView termsConditions = new TextView(context);
        termsConditions.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        termsConditions.setText(context.getResources().getString(R.string.terms_and_conditions));
        ViewStyler.applyTextStyle(context, TERMS_TEXT_SIZE, termsConditions, false);
        termsConditions.setPadding(padding * 2, 0, 0, 0);
        termsConditions.setTextColor(Color.parseColor("#08AF92"));
        policyLayout.addView(termsConditions);
        termsConditions.setOnClickListener(new UrlOpenListener(context));

        TextView andTextView = new TextView(context);
        andTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The word is wrapped in spaces because the three TextViews sit edge to edge with no
        // margins between them.
        andTextView.setText(" " + context.getResources().getString(R.string.and) + " ");
        ViewStyler.applyTextStyle(context, TERMS_TEXT_SIZE, andTextView, false);
        andTextView.setTextColor(Color.WHITE);
        policyLayout.addView(andTextView);

        TextView privacyPolicy = new TextView(context);
        privacyPolicy.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        privacyPolicy.setText(context.getResources().getString(R.string.privacy_policy));
        ViewStyler.applyTextStyle(context, TERMS_TEXT_SIZE, privacyPolicy, false);
        privacyPolicy.setPadding(0, 0, padding * 2, 0);
        privacyPolicy.setTextColor(Color.parseColor("#08AF92"));
        policyLayout.addView(privacyPolicy);
        privacyPolicy.setOnClickListener(new AltUrlOpenListener(context));

        TextView contactLabel = new TextView(context);
        LinearLayout.LayoutParams contactLayoutParams = new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        contactLabel.setLayoutParams(contactLayoutParams);
        contactLayoutParams.setMargins(0, padding * 2, 0, 0);
        contactLabel.setText(context.getResources().getString(R.string.do_not_fetch_any_contacts));
        // 10dp is converted to pixels for the current density, and setLineSpacing then uses 0.8
        // times the normal line height plus that extra, for example plus 25 pixels on a density
        // 2.5 screen.
        float spacing = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        contactLabel.setLineSpacing(spacing, 0.8f);
        final int TEXT_SIZE_SMALL = screenWidth / 28;
        ViewStyler.applyTextStyle(context, TEXT_SIZE_SMALL, contactLabel, false);
        contactLabel.setPadding(padding * 2, 0, padding * 2, 0);
        contactLabel.setTextColor(Color.WHITE);
        formContainer.addView(contactLabel);

        LinearLayout agreePolicy = new LinearLayout(context);
        LinearLayout.LayoutParams agreePolicyLayout = new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        agreePolicy.setLayoutParams(agreePolicyLayout);
        agreePolicyLayout.setMargins(0, padding * 2, 0, 0);
        agreePolicy.setGravity(Gravity.CENTER);
        formContainer.addView(agreePolicy);

        CheckBox agree = new CheckBox(context);
        agree.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        agree.setText(context.getResources().getString(R.string.i_agree_to_terms));
        ViewStyler.applyTextStyle(context, TEXT_SIZE_SMALL, agree, false);
        agree.setTextColor(Color.WHITE);

        // setButtonTintList exists only from API 21, so older devices keep the default checkbox
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            agree.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#08AF92")));
        }

        agreePolicy.addView(agree);

        LinearLayout acceptPolicy = new LinearLayout(context);
        LinearLayout.LayoutParams acceptPolicyLayout = new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        acceptPolicy.setLayoutParams(acceptPolicyLayout);
        acceptPolicyLayout.setMargins(0, padding, 0, padding * 4);
        acceptPolicy.setGravity(Gravity.CENTER);
        formContainer.addView(acceptPolicy);

        TextView continueButton = new TextView(context);
        continueButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        continueButton.setText(context.getResources().getString(R.string.continu));
        continueButton.setPadding(padding * 3, 0, padding * 3, 0);
        ViewStyler.applyTextStyle(context, TERMS_TEXT_SIZE, continueButton, false);
        // A newly created CheckBox starts unchecked, so this build-time check picks the dimmed
        // style: the accent colour at alpha 0x80 with grey text. Any later change is left to
        // CheckedStyleListener, which receives the button.
        if (agree.isChecked()) {
            continueButton.setBackgroundColor(Color.parseColor("#08AF92"));
            continueButton.setTextColor(Color.WHITE);
        } else {
            continueButton.setBackgroundColor(Color.parseColor("#8008AF92"));
            continueButton.setTextColor(Color.GRAY);
        }
        // This call replaces the horizontal 3*padding set above, giving 27 pixels on all four
        // sides at 1080 width.
        continueButton.setPadding(padding, padding, padding, padding);
        continueButton.setGravity(Gravity.CENTER);
        acceptPolicy.addView(continueButton);
        agree.setOnCheckedChangeListener(new CheckedStyleListener(continueButton));

        // The dismiss listener receives the checkbox itself, so the checked state at click time,
        // not at build time, is available to it.
        continueButton.setOnClickListener(new TermsDismissListener(agree, preferences));

        return containerRoot;
    }
}
