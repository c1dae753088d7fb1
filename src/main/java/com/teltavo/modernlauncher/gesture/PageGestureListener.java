package com.teltavo.modernlauncher.gesture;

/**
 * Told by a SwipeDetector when a page is swiped sideways.
 */
public interface PageGestureListener {
    void onSwipeLeft();

    void onSwipeRight();
}
