/*
 * Refreshes the security question text on ThirdConfigureFragment from ConfigureActivity's
 * preferences while the ViewPager scrolls at position 2. It shows "None" when SAVED_SECURITY_QUE
 * is unset.
 */
package com.teltavo.modernlauncher.hiddenapps.activities;

import android.support.v4.view.ViewPager;

import com.teltavo.modernlauncher.hiddenapps.fragments.ThirdConfigureFragment;

/**
 * Loads the saved security question into ThirdConfigureFragment whenever page 2 is scrolled.
 */
class SecurityQuestionPageListener implements ViewPager.OnPageChangeListener {
    final ConfigureActivity configActivity;
    SecurityQuestionPageListener(ConfigureActivity myConfig){
        this.configActivity=myConfig;
    }
    @Override
    public void onPageScrolled(int position, float v, int i1) { 
       // onPageScrolled fires repeatedly during a scroll, so the preference is re-read and the
       // text set on every callback at position 2. The static securityQuestionTv must already
       // exist by then.
       if(position==2){
        String question=configActivity.prefs.getString("SAVED_SECURITY_QUE","None");
        ThirdConfigureFragment.securityQuestionTv.setText(question);
       }
    }

    @Override
    public void onPageScrollStateChanged(int i) { 
    }

    @Override
    public void onPageSelected(int i) { 
    }
}
