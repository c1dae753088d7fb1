/*
 * Final wizard page, built with ConfigurePageBuilder: a label, a framed text view left empty for
 * the saved question, and a Done button wired to ConfigureDoneClickListener.
 */
package com.teltavo.modernlauncher.hiddenapps.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltavo.modernlauncher.R;

/**
 * Page 2 of the configure wizard: shows the saved security question (filled in by the pager's
 * listener when the page is reached) and finishes the configuration.
 */
public class ThirdConfigureFragment extends Fragment {
    /**
     * Static so code outside the fragment can set the question. It holds the view from the latest
     * onCreateView and is null before the page is first built.
     */
    public static TextView securityQuestionTv;

    public static ThirdConfigureFragment newInstance(int val) {
        ThirdConfigureFragment fragment = new ThirdConfigureFragment();
        Bundle args = new Bundle();
        args.putInt("val", val);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = ConfigurePageBuilder.newPage(getActivity(), R.string.securityQuestion);
        ConfigurePageBuilder.addLabel(page, R.string.yourQuestion);
        // Passing 0 sets no text here; the question is filled in later.
        securityQuestionTv = ConfigurePageBuilder.addText(page, 0, "FFFFFF");
        // Same fraction as the padding in addField, a thirtieth of the width (36 pixels on a 1080
        // screen), so the question box matches the input fields of the earlier pages.
        int padding = getResources().getDisplayMetrics().widthPixels / 30;
        securityQuestionTv.setPadding(padding, padding, padding, padding);
        securityQuestionTv.setBackground(ConfigurePageBuilder.frame(getActivity()));
        ConfigurePageBuilder.addButton(page, R.string.done).setOnClickListener(new ConfigureDoneClickListener());
        return page;
    }
}
