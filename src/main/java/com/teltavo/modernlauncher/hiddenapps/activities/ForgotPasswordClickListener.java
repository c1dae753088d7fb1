/*
 * Opens the ResetPassword activity when the forgot-password control on LockScreenActivity is
 * tapped.
 */
package com.teltavo.modernlauncher.hiddenapps.activities;

import android.content.Intent;
import android.view.View;

class ForgotPasswordClickListener implements View.OnClickListener {
    final LockScreenActivity owner;
    ForgotPasswordClickListener(LockScreenActivity context){
        this.owner=context;
    }
    @Override
    public void onClick(View v) {
        // The Intent is built from owner but started through the static
        // LockScreenActivity.context, which must be non-null when the click arrives.
        LockScreenActivity.context.startActivity(new Intent(owner, ResetPassword.class));
    }
}
