/*
 * Deletes the last entered PIN digit on LockScreenActivity. It plays the click animation on the
 * key, calls vibrate, then turns the rightmost filled digit view back into the '_' placeholder.
 */
package com.teltavo.modernlauncher.hiddenapps.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.teltavo.modernlauncher.R;

class LockScreenBackspaceClickListener implements View.OnClickListener {
    final LockScreenActivity owner;
    LockScreenBackspaceClickListener(LockScreenActivity context){
        this.owner=context;
    }
    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(LockScreenActivity.context, R.anim.image_click));
        owner.vibrate();
        // Views are checked from 4 down to 1, and only the first one not showing '_' is reset. For
        // example, with filled, filled, '_', '_' digit 2 is cleared, and with all four '_' nothing
        // changes.
        if (!owner.digit4View.getText().toString().equalsIgnoreCase("_")) {
            owner.digit4View.setText("_");
        } else if (!owner.digit3View.getText().toString().equalsIgnoreCase("_")) {
            owner.digit3View.setText("_");
        } else if (!owner.digit2View.getText().toString().equalsIgnoreCase("_")) {
            owner.digit2View.setText("_");
        } else if (!owner.digit1View.getText().toString().equalsIgnoreCase("_")) {
            owner.digit1View.setText("_");
        }
    }
}
