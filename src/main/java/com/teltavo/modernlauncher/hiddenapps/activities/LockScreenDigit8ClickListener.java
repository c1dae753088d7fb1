package com.teltavo.modernlauncher.hiddenapps.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.teltavo.modernlauncher.R;

class LockScreenDigit8ClickListener implements View.OnClickListener {
    final LockScreenActivity owner;
    LockScreenDigit8ClickListener(LockScreenActivity context){
        this.owner=context;
    }
    @Override
    public void onClick(View v) {
        // Sends 8 to the lock screen, then vibrates and plays the click animation on the pressed
        // key.
        owner.onDigitEntered("8");
        owner.vibrate();
        v.startAnimation(AnimationUtils.loadAnimation(LockScreenActivity.context, R.anim.image_click));
    }
}
