/*
 * Wraps a map view so touches, flings, double taps and pinches are reported to the hosting
 * activity through UpdateMapAfterUserInteraction. The constructor takes that callback from the
 * Context, and a GestureDetectorCompat watches every event seen in onInterceptTouchEvent for
 * double taps and flings. dispatchTouchEvent keeps a finger count to choose between the scale
 * detector built in init(GoogleMap) and normal dispatch to the children, so init(GoogleMap) has to
 * run before any event takes the scale branch.
 */
package com.elrizo.customer.view;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import com.elrizo.customer.activity.BookingStatesActivity;
import com.elrizo.customer.activity.LaunchBaseDrawerActivity;
import com.google.android.gms.maps.GoogleMap;

import timber.log.Timber;

public class TouchableWrapper extends FrameLayout {
    /**
     * Uptime of the last accepted ACTION_DOWN, compared on ACTION_UP against SCROLL_TIME.
     */
    private long lastTouched = 0;
    /**
     * Finger count for the current event; -1 means no count is in progress, and dispatchTouchEvent
     * sets it back to -1 at the end of every call.
     */
    private int fingers = -1;

    private static final long SCROLL_TIME = 10L; // 10 Milliseconds, user finger timeout

    private ScaleGestureDetector scaleGestureDetector;
    /**
     * lastZoomTime throttles pinch reports, and lastSpan holds the span of the last report, -1
     * until a pinch has a baseline.
     */
    private long lastZoomTime = 0;
    private float lastSpan = -1;

    private UpdateMapAfterUserInteraction updateMapAfterUserInteraction;

    private GestureDetectorCompat mGestureDetector;
    private Handler handler = new Handler();

    public TouchableWrapper(Context context) {
        super(context);

        // The Context must be one of these two activities, which is then used as the callback; any
        // other Context ends construction with a ClassCastException naming it.
        try {
            updateMapAfterUserInteraction= (LaunchBaseDrawerActivity)context;
        }catch (ClassCastException e){
            try {
                updateMapAfterUserInteraction= (BookingStatesActivity)context;
            }catch (ClassCastException f){
                throw new ClassCastException(context.toString()+" must implement UpdateMapAfterUserInteraction");
            }
        }

        mGestureDetector = new GestureDetectorCompat(context, mGestureListener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every event passes through the gesture detector first, but its result is ignored and the
        // default decision is kept, so children still receive the touch.
        mGestureDetector.onTouchEvent(ev);

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_MASK strips the pointer index bits so multi-touch actions compare equal to these
        // constants.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Down and up only count as a single-finger touch when the count is unset or
                // exactly one.
                if(fingers != -1 && fingers != 1) break;

                fingers = 1;
                lastTouched = SystemClock.uptimeMillis();

                updateMapAfterUserInteraction.onUpdateMapOnUserTouch();

                break;

            case MotionEvent.ACTION_UP:
                if(fingers != -1 && fingers != 1) break;

                fingers = 1;
                long now = SystemClock.uptimeMillis();

                // The settle callback fires only if the finger stayed down longer than 10 ms: down
                // at 1000 and up at 1005 reports nothing, while up at 1020 does.
                if (now - lastTouched > SCROLL_TIME) {
                    updateMapAfterUserInteraction.onUpdateMapAfterUserInteraction();
                }

                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                ++fingers;

                break;

            case MotionEvent.ACTION_POINTER_UP:
                fingers -= 2;

                break;
        }

        boolean handled;
        // With more than one finger the event goes only to the scale detector, which stays null
        // until init(GoogleMap) runs; otherwise it follows normal dispatch.
        if (fingers > 1) {
            fingers = -1;
            handled = scaleGestureDetector.onTouchEvent(ev);
        } else {
            fingers = -1;
            handled = super.dispatchTouchEvent(ev);
        }

        return handled;
    }

    public void init(GoogleMap mMap, boolean isNewMapInstance) {

    }

    public void init(GoogleMap mMap) {
        this.scaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.OnScaleGestureListener() {

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The first onScale of a pinch records the span as a baseline; later calls report
                // at most once per 50 ms of event time, each measured against the span of the
                // previous report.
                if (lastSpan == -1.0f) {
                    lastSpan = detector.getCurrentSpan();
                } else {
                    if (detector.getEventTime() - lastZoomTime >= 50L) {
                        lastZoomTime = detector.getEventTime();
                        updateMapAfterUserInteraction.onZoomMapPinch(getZoomValue(detector.getCurrentSpan(), lastSpan));
                        lastSpan = detector.getCurrentSpan();
                    }
                }

                return false;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Resetting lastSpan on begin and end keeps one pinch's last span from becoming
                // the next pinch's baseline.
                lastSpan = -1;

                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                lastSpan = -1;
        }
    });
    }

    /**
     * Returns how many 1.55x steps lie between the spans, the base-1.55 log of their ratio: 200
     * over 100 gives about 1.58, equal spans give 0, and a shrinking pinch gives a negative value.
     */
    private float getZoomValue(float currentSpan, float lastSpan) {
        double value = Math.log(currentSpan / lastSpan) / Math.log(1.55d);
        return (float) value;
    }

    public interface UpdateMapAfterUserInteraction {
        void onUpdateMapAfterUserInteraction();

        void onUpdateMapOnUserTouch();

        void onZoomMapPinch(float value);

        void onUpdateMapDoubleTap();
    }

    private final GestureDetector.SimpleOnGestureListener mGestureListener
            = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent event) {
            updateMapAfterUserInteraction.onUpdateMapDoubleTap();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }

        @Override
        public boolean onFling(final MotionEvent event1, final MotionEvent event2, final float velocityX, final float velocityY) {
            // The touch callback fires when the fling starts, and the settle callback is posted on
            // a new Handler after the computed delay.
            updateMapAfterUserInteraction.onUpdateMapOnUserTouch();

            int distanceInPixels = (int) Math.abs(event1.getX() - event2.getX());
            // The delay is distance over horizontal speed times 10000, in milliseconds: 300 px at
            // 1500 px/s gives 0.2 × 10000 = 2000 ms. A zero velocityX makes the quotient infinite,
            // and the int cast turns that into Integer.MAX_VALUE.
            final int timeInSeconds = (int) ((distanceInPixels / Math.abs(velocityX)) * 10000);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateMapAfterUserInteraction.onUpdateMapAfterUserInteraction();
                }
            }, timeInSeconds);

            Timber.d("Fling, Distance is %s, Velocity is %s,  Time in Seconds %s", distanceInPixels, velocityX, timeInSeconds);

            return super.onFling(event1, event2, velocityX, velocityY);
        }
    };

}
