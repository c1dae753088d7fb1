/*
 * Handles the 2 key on LockScreenActivity. It sends "2" to onDigitEntered, calls vibrate, then
 * animates the pressed view with image_click loaded through the static LockScreenActivity.context.
 */
package com.teltavo.modernlauncher.hiddenapps.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.teltavo.modernlauncher.R;

class LockScreenDigit2ClickListener implements View.OnClickListener {
    final LockScreenActivity owner;
    LockScreenDigit2ClickListener(LockScreenActivity context){
        this.owner=context;
    }
    @Override
    public void onClick(View v) {
        owner.onDigitEntered("2");
        owner.vibrate();
        v.startAnimation(AnimationUtils.loadAnimation(LockScreenActivity.context, R.anim.image_click));
    }
}
