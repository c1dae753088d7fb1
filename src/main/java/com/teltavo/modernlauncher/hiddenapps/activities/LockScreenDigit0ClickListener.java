/*
 * Handles the 0 key on LockScreenActivity. It passes "0" to onDigitEntered, plays image_click
 * loaded through the static LockScreenActivity.context, and then vibrates.
 */
package com.teltavo.modernlauncher.hiddenapps.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.teltavo.modernlauncher.R;

class LockScreenDigit0ClickListener implements View.OnClickListener {
    final LockScreenActivity owner;
    LockScreenDigit0ClickListener(LockScreenActivity context){
        this.owner=context;
    }
    @Override
    public void onClick(View v) {
        owner.onDigitEntered("0");
        v.startAnimation(AnimationUtils.loadAnimation(LockScreenActivity.context, R.anim.image_click));
        owner.vibrate();
    }
}
