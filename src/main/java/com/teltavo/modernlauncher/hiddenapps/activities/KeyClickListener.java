/*
 * Click handler for one key of ResetPasswordLockScreen. It always enters the digit 8, plays the
 * image_click animation on the tapped view using that screen's static appContext, then vibrates.
 */
package com.teltavo.modernlauncher.hiddenapps.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.teltavo.modernlauncher.R;

class KeyClickListener implements View.OnClickListener {
	final ResetPasswordLockScreen screen;

	KeyClickListener(ResetPasswordLockScreen screen) {
		this.screen = screen;	
	}

	@Override
	public void onClick(View v) {
		this.screen.enterDigit("8");
		v.startAnimation(AnimationUtils.loadAnimation(
				ResetPasswordLockScreen.appContext, R.anim.image_click));
		this.screen.vibrate();
	}

}
