/*
 * Next button of the password page. It reads the owning FirstConfigureFragment's fields, then
 * writes and navigates through ConfigureActivity's static context and viewPager.
 */
package com.teltavo.modernlauncher.hiddenapps.fragments;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.teltavo.modernlauncher.R;
import com.teltavo.modernlauncher.hiddenapps.activities.ConfigureActivity;

/**
 * Saves the password when it has 4 digits and both entries match, then moves to the security
 * question page.
 */
class PasswordNextClickListener implements View.OnClickListener {
    final FirstConfigureFragment owner;

    PasswordNextClickListener(FirstConfigureFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Context context = ConfigureActivity.context;
        String password = owner.passwordField.getText().toString();
        // matches needs the whole string to be four ASCII digits. "1234" passes, while "123" or
        // "12345" fail and the four-digit prompt shows again.
        if (!password.matches("[0-9]{4}")) {
            Toast.makeText(context, context.getResources().getString(R.string.enterFourDigitPass), Toast.LENGTH_SHORT).show();
        } else if (!password.equals(owner.confirmField.getText().toString())) {
            Toast.makeText(context, context.getResources().getString(R.string.passDoesNotMatch), Toast.LENGTH_SHORT).show();
        } else {
            // The password is saved as plain text under SAVED_PASSWORD before the page moves on.
            context.getSharedPreferences("com.teltavo.modernlauncher", Context.MODE_PRIVATE).edit()
                    .putString("SAVED_PASSWORD", password).apply();
            // Index 1 is the security question page.
            ConfigureActivity.viewPager.setCurrentItem(1);
        }
    }
}
