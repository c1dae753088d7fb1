/*
 * Handles the 3 key on LockScreenActivity. It sends "3" to onDigitEntered before the vibration and
 * the image_click animation, which is loaded through the static LockScreenActivity.context.
 */
package com.teltavo.modernlauncher.hiddenapps.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.teltavo.modernlauncher.R;

class LockScreenDigit3ClickListener implements View.OnClickListener {
    final LockScreenActivity owner;
    LockScreenDigit3ClickListener(LockScreenActivity context){
        this.owner=context;
    }
    @Override
    public void onClick(View v) {
        owner.onDigitEntered("3");
        owner.vibrate();
        v.startAnimation(AnimationUtils.loadAnimation(LockScreenActivity.context, R.anim.image_click));
    }
}
