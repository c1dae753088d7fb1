/*
 * Turns off paging by touch. Both touch hooks decline every event, so the page only moves when
 * code calls setCurrentItem.
 */
package com.teltavo.modernlauncher.hiddenapps;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that ignores swipes: the configure pages move it themselves.
 */
public class NonSwipableViewPager extends ViewPager {

    public NonSwipableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false here lets every touch reach the current page's children, so its fields
        // and buttons keep working.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Declining the event here keeps a drag that no child consumed from scrolling the pager.
        return false;
    }
}
