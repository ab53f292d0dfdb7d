/*
 * Touch listener tied to one activity instance that forwards each view and motion event to its
 * _lambda$makeShareFabDraggable$12 and returns that result, so the handler decides whether the
 * event counts as consumed; lambdaFactory$ makes a new listener per call.
 */
package com.elrizo.customer.activity;

import android.view.MotionEvent;
import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

final class BookingStatesActivity$$Lambda$13 implements View.OnTouchListener {
    /**
     * Activity whose handler receives every event this listener sees.
     */
    private final BookingStatesActivity arg$1;

    private BookingStatesActivity$$Lambda$13(BookingStatesActivity bookingStatesActivity) {
        this.arg$1 = bookingStatesActivity;
    }

    private static View.OnTouchListener createLambda(BookingStatesActivity bookingStatesActivity) {
        return new BookingStatesActivity$$Lambda$13(bookingStatesActivity);
    }

    @LambdaForm$Hidden
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return this.arg$1._lambda$makeShareFabDraggable$12(view, motionEvent);
    }

    public static View.OnTouchListener lambdaFactory$(BookingStatesActivity bookingStatesActivity) {
        return createLambda(bookingStatesActivity);
    }
}
