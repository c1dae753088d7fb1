/*
 * Click handler for the 6 key on the reset-password PIN pad: it passes "6" to the screen, plays
 * the shared image_click animation on the tapped view using the screen's static context, then
 * vibrates.
 */
package com.teltavo.modernlauncher.hiddenapps.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.teltavo.modernlauncher.R;

class PinPadDigit6Listener implements View.OnClickListener {
    final ResetPasswordLockScreen screen;

    PinPadDigit6Listener(ResetPasswordLockScreen resetpasswordlockscreen) {
        this.screen = resetpasswordlockscreen;
    }

    @Override
    public void onClick(View view) {
        screen.enterDigit("6");
        view.startAnimation(AnimationUtils.loadAnimation(ResetPasswordLockScreen.appContext, R.anim.image_click));
        screen.vibrate();
    }
}
