/*
 * First wizard page, built entirely in code by ConfigurePageBuilder. Its two password fields are
 * package fields, so PasswordNextClickListener can read them when Next is tapped.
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
 * Page 0 of the configure wizard: the 4-digit password, entered twice.
 */
public class FirstConfigureFragment extends Fragment {
    /**
     * Assigned in onCreateView and null before it runs. They always point at the latest views
     * built.
     */
    EditText passwordField;
    EditText confirmField;

    public static FirstConfigureFragment newInstance(int val) {
        FirstConfigureFragment fragment = new FirstConfigureFragment();
        Bundle args = new Bundle();
        args.putInt("val", val);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Opens a number keypad and masks the input. The field itself does not limit the length;
        // the four-digit rule is checked when Next is tapped.
        int pinType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        LinearLayout page = ConfigurePageBuilder.newPage(getActivity(), R.string.setPassword);
        ConfigurePageBuilder.addLabel(page, R.string.enterFourDigitPass);
        passwordField = ConfigurePageBuilder.addField(page, pinType);
        ConfigurePageBuilder.addLabel(page, R.string.enterAgain);
        confirmField = ConfigurePageBuilder.addField(page, pinType);
        // The listener holds this fragment rather than the fields, so it reads whichever views are
        // current at click time.
        ConfigurePageBuilder.addButton(page, R.string.next).setOnClickListener(new PasswordNextClickListener(this));
        return page;
    }
}
