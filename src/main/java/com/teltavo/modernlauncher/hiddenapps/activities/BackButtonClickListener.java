/*
 * Closes the ResetPasswordLockScreen passed to the constructor by calling finish on it when the
 * back arrow is tapped.
 */
package com.teltavo.modernlauncher.hiddenapps.activities;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener {

    final ResetPasswordLockScreen owner;
    BackButtonClickListener(ResetPasswordLockScreen context){
        this.owner=context;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
