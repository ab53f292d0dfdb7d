/*
 * Feeds every touch on the view to a gesture detector and calls onSwipeBottom() when a fling
 * counts as a downward swipe. The base onSwipeBottom() does nothing, so a subclass supplies the
 * action.
 */
package com.elrizo.customer.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that turns a downward fling into onSwipeBottom(); subclasses override it.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    /**
     * Both thresholds are raw values that are not scaled by screen density: the fling must travel
     * more than 100 pixels down and move faster than 100 pixels per second vertically.
     */
    private static final int SWIPE_DISTANCE = 100;
    private static final int SWIPE_VELOCITY = 100;
    private final GestureDetector mGestureDetector;

    public OnSwipeTouchListener(Context context) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes onTouch return true for it, so the view keeps
                // receiving the gesture and the detector can see the fling.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Without a start event no distance can be measured, so no swipe is reported.
                if (e1 == null) {
                    return false;
                }
                float dy = e2.getY() - e1.getY();
                // Mostly vertical, far and fast enough, and downwards.
                if (Math.abs(dy) > Math.abs(e2.getX() - e1.getX()) && dy > SWIPE_DISTANCE && Math.abs(velocityY) > SWIPE_VELOCITY) {
                    onSwipeBottom();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    public void onSwipeBottom() {
    }
}
