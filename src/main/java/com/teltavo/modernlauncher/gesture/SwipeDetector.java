package com.teltavo.modernlauncher.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.teltavo.modernlauncher.Launcher;

/**
 * Watches the touches on a page and reports a sideways fling of at least an eighth of the screen
 * width to its PageGestureListener. It never consumes a touch, so the view still scrolls and
 * its items still take clicks.
 */
public class SwipeDetector extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    final PageGestureListener listener;
    final GestureDetector gestureDetector;

    public SwipeDetector(Context context, PageGestureListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return false;
    }

    @Override
    public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
        float distanceX = up.getX() - down.getX();
        if (Math.abs(distanceX) < Launcher.displayWidth / 8 || Math.abs(distanceX) < Math.abs(up.getY() - down.getY())) {
            return false;
        }
        if (distanceX < 0) {
            listener.onSwipeLeft();
        } else {
            listener.onSwipeRight();
        }
        return true;
    }
}
