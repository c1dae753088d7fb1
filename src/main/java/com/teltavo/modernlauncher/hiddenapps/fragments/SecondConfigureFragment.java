/*
 * Second wizard page, built in code by ConfigurePageBuilder like the password page. Its two fields
 * are package fields, so QuestionNextClickListener can read them when Next is tapped.
 */
package com.teltavo.modernlauncher.hiddenapps.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.teltavo.modernlauncher.R;

/**
 * Page 1 of the configure wizard: the security question and its answer, asked for when the
 * password is forgotten.
 */
public class SecondConfigureFragment extends Fragment {
    /**
     * Assigned in onCreateView and null before it runs. If the view is rebuilt, they are
     * reassigned to the new views.
     */
    EditText questionField;
    EditText answerField;

    public static SecondConfigureFragment newInstance(int val) {
        SecondConfigureFragment fragment = new SecondConfigureFragment();
        Bundle args = new Bundle();
        args.putInt("val", val);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout page = ConfigurePageBuilder.newPage(getActivity(), R.string.securityQuestion);
        ConfigurePageBuilder.addLabel(page, R.string.writeQuestion);
        // Plain text input with no masking, so the question and answer stay visible as typed,
        // unlike the password fields of page 0.
        questionField = ConfigurePageBuilder.addField(page, InputType.TYPE_CLASS_TEXT);
        ConfigurePageBuilder.addLabel(page, R.string.enterAnswer);
        answerField = ConfigurePageBuilder.addField(page, InputType.TYPE_CLASS_TEXT);
        // The listener holds the fragment, not the fields, so it reads the views current at click
        // time.
        ConfigurePageBuilder.addButton(page, R.string.next).setOnClickListener(new QuestionNextClickListener(this));
        return page;
    }
}
