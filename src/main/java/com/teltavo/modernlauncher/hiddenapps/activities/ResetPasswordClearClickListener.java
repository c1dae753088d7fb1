/*
 * Deletes the last digit on ResetPasswordLockScreen. It animates the pressed key, vibrates, then
 * turns the rightmost slot that is not '_' back into '_'.
 */
package com.teltavo.modernlauncher.hiddenapps.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.teltavo.modernlauncher.R;

class ResetPasswordClearClickListener implements View.OnClickListener {
    final ResetPasswordLockScreen owner;
    ResetPasswordClearClickListener(ResetPasswordLockScreen context){
        this.owner=context;
    }
    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(ResetPasswordLockScreen.appContext, R.anim.image_click));
        owner.vibrate();
        // Only the slot text is reset. The matching enteredDigit field keeps its old value until
        // enterDigit fills that slot again and overwrites it. For example, after keys 1, 2, 3 the
        // slots read '*', '*', '*', '_' and slot 3 is cleared.
        if(!owner.passwordSlot4.getText().toString().equalsIgnoreCase("_")) {
            owner.passwordSlot4.setText("_");
        }else if(!owner.passwordSlot3.getText().toString().equalsIgnoreCase("_")){
            owner.passwordSlot3.setText("_");
        }else if(!owner.passwordSlot2.getText().toString().equalsIgnoreCase("_")){
            owner.passwordSlot2.setText("_");
        }else if(!owner.passwordSlot1.getText().toString().equalsIgnoreCase("_")) {
            owner.passwordSlot1.setText("_");
        }
    }
}
