/*
 * Handles the 4 key on ResetPasswordLockScreen. It calls enterDigit("4") first, so the slot is
 * filled or the full entry checked before the image_click animation and vibration run.
 */
package com.teltavo.modernlauncher.hiddenapps.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.teltavo.modernlauncher.R;

class ResetPasswordDigit4ClickListener implements View.OnClickListener {
    final ResetPasswordLockScreen owner;
    ResetPasswordDigit4ClickListener(ResetPasswordLockScreen context){
        this.owner=context;
    }

    @Override
    public void onClick(View v) {
        owner.enterDigit("4");
        v.startAnimation(AnimationUtils.loadAnimation(ResetPasswordLockScreen.appContext, R.anim.image_click));
        owner.vibrate();
    }
}
